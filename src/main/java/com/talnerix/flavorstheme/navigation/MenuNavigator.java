/*
 * Turns a menu position into a screen change. Position 1 opens the more-themes screen, 2 the store
 * page of the wallpapers app, 3 the rate screen and 4 DontActivity. Any other value shows an error
 * toast. Each target is started from the activity held in a weak reference, which is looked up
 * again on every call.
 */
package com.talnerix.flavorstheme.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.keyboard.plus.theme.greencolor.R;
import com.talnerix.flavorstheme.screens.dont.DontActivity;
import com.talnerix.flavorstheme.screens.moreThemes.MoreActivity;
import com.talnerix.flavorstheme.screens.rate.RateActivity;

import java.lang.ref.WeakReference;

public class MenuNavigator {

    /**
     * A weak reference, so the navigator does not keep the activity alive. Each helper
     * dereferences it at the moment it runs.
     */
    private WeakReference<Activity> activityRef;

    public MenuNavigator(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    private void openMoreScreen() {
        launchIntent(new Intent(activityRef.get(), MoreActivity.class));
    }

    /**
     * Suppresses the transition animation for the in-app screens. openMarketPage starts its intent
     * directly and so keeps the default animation.
     */
    private void launchIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activityRef.get().startActivity(intent);
    }

    private void openMarketPage() {
        activityRef.get().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talnerix.wallpapers")));
    }

    private void openRateScreen() {
        launchIntent(new Intent(activityRef.get(), RateActivity.class));
    }

    private void openDontScreen() {
        launchIntent(new Intent(activityRef.get(), DontActivity.class));
    }

    private void showErrorToast() {
        // Formats the something_wrong string resource with the argument "1".
        Toast.makeText(activityRef.get(), activityRef.get().getResources().getString(R.string.something_wrong, "1"), Toast.LENGTH_SHORT).show();
    }

    public void navigate(int pos) {
        if (activityRef != null) {
            switch (pos) {
                case 1: {
                    openMoreScreen();
                    break;
                }
                case 2: {
                    openMarketPage();
                    break;
                }
                case 3: {
                    openRateScreen();
                    break;
                }
                case 4: {
                    openDontScreen();
                    break;
                }
                default: {
                    showErrorToast();
                    break;
                }
            }
        } else {
            showErrorToast();
        }
    }
}
