/*
 * Robolectric tests of the more-themes screen against the feed at ads_url. Three apps are listed,
 * and a tapped app opens in the image viewer, whose tap then opens that app's store link. The
 * no-internet state recovers when tapped, and a package with no feed shows the no-internet state.
 */
package com.talnerix.flavorstheme.screens.moreThemes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.keyboard.plus.theme.greencolor.R;
import com.talnerix.flavorstheme.Feed;
import com.talnerix.flavorstheme.data.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreThemesTest {

    @Test
    public void listsTheFeedsAppsAndOpensATappedOne() throws InterruptedException {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        Feed.awaitList(activity, 3).getChildAt(0).performClick();
        // The viewer dialog's content frame holds the enlarged ImageView as its first child;
        // clicking it calls onMoreAppClicked.
        ViewGroup viewer = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        viewer.getChildAt(0).performClick();
        assertEquals("market://details?id=com.keyboard.plus.theme.bluecolor",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void noInternetThenTapLoadsAgain() throws InterruptedException {
        Feed.assertLoadsAgainAfterNoInternet(MoreActivity.class);
    }

    @Test
    public void aFeedThatCannotBeFetchedShowsNoInternet() throws InterruptedException {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // Waits for the first load, so the later failure is seen on a filled screen rather than on
        // a fresh one.
        Feed.awaitList(activity, 3);
        // A second loader on the same activity asks for a package with no feed, so the fetch fails
        // and onFailed shows noInternetLayout.
        new MoreThemesLoader(activity, AdLoader.getInstance(activity)).load("com.example.nofeed");
        View noInternet = activity.findViewById(R.id.noInternetLayout);
        Feed.await(() -> noInternet.getVisibility() == View.VISIBLE);
    }
}
