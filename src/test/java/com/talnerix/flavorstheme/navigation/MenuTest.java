/*
 * Robolectric tests of main-menu navigation: each of the four rows starts its expected screen or
 * link, an entry past them shows an error toast, and the rate screen opens this theme's store
 * page.
 */
package com.talnerix.flavorstheme.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.keyboard.plus.theme.greencolor.R;
import com.talnerix.flavorstheme.screens.dont.DontActivity;
import com.talnerix.flavorstheme.screens.main.MainActivity;
import com.talnerix.flavorstheme.screens.moreThemes.MoreActivity;
import com.talnerix.flavorstheme.screens.rate.RateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void eachMenuEntryOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = (ListView) activity.findViewById(R.id.menuList);
        // Expected targets by row; rows that start an activity are compared by class name, and the
        // link row by its data string.
        String[] opened = {MoreActivity.class.getName(), "market://details?id=com.talnerix.wallpapers",
                RateActivity.class.getName(), DontActivity.class.getName()};
        for (int i = 0; i < opened.length; i++) {
            // Row i is clicked at position i, which MainActivity passes to the navigator as i + 1.
            menu.performItemClick(menu.getChildAt(i), i, i);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // An intent with a component is an explicit screen; the second row's intent has only a
            // data URI.
            assertEquals(opened[i], intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString());
        }
    }

    @Test
    public void unknownEntryShowsSomethingWrong() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Calls the navigator directly with 5, one past the four menu rows; the expected toast is
        // something_wrong formatted with "1".
        new MenuNavigator(new WeakReference<Activity>(activity)).navigate(5);
        assertEquals(activity.getString(R.string.something_wrong, "1"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateScreenOpensThisThemesStorePage() {
        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        activity.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=com.keyboard.plus.theme.greencolor",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
