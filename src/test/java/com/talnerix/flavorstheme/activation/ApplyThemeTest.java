/*
 * Robolectric tests of the main screen's apply button in three cases: the keyboard package is the
 * current input method, it is installed while another input method is current, or it is not
 * installed and a download is tried without and then with network. A registered launcher activity
 * and the secure DEFAULT_INPUT_METHOD setting set up the device state. Started intents, dialogs,
 * toasts and notifications are read from Robolectric shadows, and each test gets a fresh
 * MainActivity from the @Before method.
 */
package com.talnerix.flavorstheme.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import com.keyboard.plus.theme.greencolor.R;
import com.talnerix.flavorstheme.screens.main.MainActivity;
import com.talnerix.flavorstheme.screens.rate.RateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ApplyThemeTest {
    /**
     * Package the theme is delivered to; it is also the id expected in the store link when the
     * keyboard is missing.
     */
    private static final String KEYBOARD = "com.talnerix.keyboardplus";
    private MainActivity activity;

    @Before
    public void openMainScreen() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Registers a launcher activity for KEYBOARD so the package counts as installed, and sets the
     * current input method; passing KEYBOARD/.KeyboardService makes the keyboard the active one.
     */
    private void installKeyboard(String currentInputMethod) {
        ComponentName launcher = new ComponentName(KEYBOARD, KEYBOARD + ".MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, currentInputMethod);
    }

    private Dialog apply() {
        activity.findViewById(R.id.btnApply).performClick();
        // Returns the newest dialog shown so far; the first test ignores it because no dialog is
        // expected there.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Takes the next started intent and checks that it targets KEYBOARD and carries the theme_id
     * resource as themeId, installed set to true, and the theme name.
     */
    private void assertThemeSentToKeyboard() {
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(KEYBOARD, launch.getComponent().getPackageName());
        assertEquals(activity.getString(R.string.theme_id), launch.getStringExtra("themeId"));
        assertTrue(launch.getBooleanExtra("installed", false));
        assertEquals("Green Color", launch.getStringExtra("theme_name"));
    }

    @Test
    public void activeKeyboardGetsTheThemeAndARatingReminder() {
        installKeyboard(KEYBOARD + "/.KeyboardService");
        apply();
        assertThemeSentToKeyboard();
        // Applying stores a positive firstApply value in the default shared preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getLong("firstApply", 0) > 0);

        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // Time is advanced in two steps to pin the reminder: there is no notification after 19
        // minutes and exactly one after 20, and tapping it opens RateActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19));
        assertEquals(0, shadowOf(notifications).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(1, shadowOf(notifications).size());
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(RateActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void installedKeyboardIsActivatedThenGetsTheTheme() {
        // Another input method is current, so apply shows a dialog asking to activate the keyboard
        // instead of sending the theme.
        installKeyboard("com.android.inputmethod.latin/.LatinIME");
        Dialog dialog = apply();
        assertEquals(activity.getString(R.string.activate_app_keyboard_description),
                ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
        Button activate = (Button) dialog.findViewById(R.id.btnDownload);
        assertEquals(activity.getString(R.string.activate), activate.getText().toString());
        activate.performClick();
        // Half a second of main-looper time lets delayed work after the activate click run before
        // the theme intent is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertThemeSentToKeyboard();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void missingKeyboardIsDownloadedFromTheStoreOnlyWithNetwork() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network and no keyboard registered, apply shows the dialog with the
        // download button.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Dialog dialog = apply();
        dialog.findViewById(R.id.btnDownload).performClick();
        // Offline, the download button only shows the noIntenertMessage toast and starts nothing,
        // and the dialog stays open for the retry below.
        assertEquals(activity.getString(R.string.noIntenertMessage), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        dialog.findViewById(R.id.btnDownload).performClick();
        // With the network restored, the same button opens the keyboard's store page and closes
        // the dialog.
        assertEquals("market://details?id=" + KEYBOARD, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }
}
