/*
 * Robolectric tests of the wallpapers flow: the more-themes banner appears once wallpapers load,
 * and its click starts WallpapersActivity. That screen lists three wallpapers, opens a dialog on a
 * tap, and recovers from the no-internet state.
 */
package com.talnerix.flavorstheme.screens.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.keyboard.plus.theme.greencolor.R;
import com.talnerix.flavorstheme.Feed;
import com.talnerix.flavorstheme.screens.moreThemes.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    @Test
    public void moreThemesBannerOpensWallpapers() throws InterruptedException {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        View banner = activity.findViewById(R.id.banner);
        // The banner becomes visible only after the wallpapers callback runs, so the test waits
        // before clicking.
        Feed.await(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        assertEquals(WallpapersActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsTheFeedsWallpapersAndShowsATappedOne() throws InterruptedException {
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        Feed.awaitList(activity, 3).getChildAt(0).performClick();
        // Checks only that a dialog is showing, not what it contains.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noInternetThenTapLoadsAgain() throws InterruptedException {
        Feed.assertLoadsAgainAfterNoInternet(WallpapersActivity.class);
    }
}
