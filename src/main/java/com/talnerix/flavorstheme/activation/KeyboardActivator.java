/*
 * Hands this theme over to the companion keyboard app, or guides the user to install or select
 * that app first. startActivation is the entry point. If the keyboard package has a launch intent
 * and is already the default input method, applyTheme runs at once. If the package is installed
 * but not selected, a dialog opens the system input method picker, and retryApply polls every 500
 * ms until isKeyboardEnabled lets applyTheme run. If there is no launch intent, a dialog offers to
 * open the store page instead. The keyboardIntent field is shared by these paths and must be set
 * before applyTheme uses it.
 */
package com.talnerix.flavorstheme.activation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.SharedPreferencesCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tj_notifyrating.Module_NotifyRating;
import com.keyboard.plus.theme.greencolor.R;
import com.talnerix.flavorstheme.navigation.ConnectivityChecker;
import com.talnerix.flavorstheme.screens.rate.RateActivity;

import java.lang.ref.WeakReference;

import analytics.tracking.events.core.AnalyticsTracker;

public class KeyboardActivator {
    private final Activity activity;
    private final WeakReference<AnalyticsTracker> analyticsRef;
    /**
     * startActivation sets this to the keyboard app's launch intent, and the download button
     * replaces it with a store-page VIEW intent. applyTheme adds its flags and extras to whatever
     * this holds when it runs.
     */
    private Intent keyboardIntent;
    private boolean downloadStarted;
    /**
     * Guards retryApply: it is cleared before polling starts and set after applyTheme has run,
     * which stops the polling loop.
     */
    private boolean applyDone;
    /**
     * Fetched only when the Download button in the activation dialog is clicked, and kept just for
     * the picker call.
     */
    private InputMethodManager inputMethodManager;

    public KeyboardActivator(Activity activity, WeakReference<AnalyticsTracker> analyticsRef) {
        this.analyticsRef = analyticsRef;
        this.activity = activity;
    }

    /**
     * Reads the system's default input method id from secure settings and uses an empty string
     * when it is null, so the prefix checks below cannot throw.
     */
    public static boolean isKeyboardEnabled(Context context) {
        String idDefault = "";
        String curInputMethod = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (curInputMethod != null) {
            idDefault = curInputMethod;
        }

        // both branches report the keyboard as enabled
        if (idDefault.startsWith("com.talnerix.keyboardplus")
                || idDefault.startsWith("com.fast.keyboard.app")
                || idDefault.startsWith("com.jb.gokeyboard.theme.BestThemes.electriccolor")) {
            return true;
        } else {
            return true;
        }
    }

    /**
     * Schedules the rating reminder through Module_NotifyRating, then starts the keyboard in a new
     * task, bringing any existing instance forward. The launch passes the theme id and display
     * name from resources plus installed=true. It needs keyboardIntent to be non-null, which holds
     * on both paths that reach here: the direct call and retryApply are only reached inside
     * startActivation's non-null branch.
     */
    private void applyTheme() {
        Log.d("applythem", "5");
        Module_NotifyRating moduleNotifyRating = new Module_NotifyRating(activity, RateActivity.class,
                activity.getPackageName());
        moduleNotifyRating.setNotificationTag("notifiTest");
        moduleNotifyRating.setTiming(1200000, 1, 300000);
        moduleNotifyRating.setNotificationContent("Your opinion matters!", "Please rate and review this keyboard theme!",
                R.mipmap.ic_launcher);
        moduleNotifyRating.startNotifying();
        keyboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        keyboardIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        keyboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        keyboardIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        keyboardIntent.putExtra("themeId", activity.getString(R.string.theme_id));
        keyboardIntent.putExtra("installed", true);
        keyboardIntent.putExtra("theme_name", activity.getResources().getString(R.string.keyboard_theme_name));
        activity.startActivity(keyboardIntent);
        // store the first apply time
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        Log.d("curenttime", "from apply: " + System.currentTimeMillis());
        // Stored as epoch milliseconds under the key firstApply in the default shared preferences.
        // The compat apply below writes it asynchronously.
        prefsEditor.putLong("firstApply", System.currentTimeMillis());
        // and apply the change
        SharedPreferencesCompat.EditorCompat.getInstance().apply(prefsEditor);
    }

    /**
     * The first check runs 500 ms after the Download click, once the picker has been shown. Each
     * run applies the theme if isKeyboardEnabled reports true, or else posts itself again with the
     * same delay. new Handler() binds to the calling thread's looper, so this must be called from
     * a thread that has one, such as the UI thread running the click listener.
     */
    private void retryApply() {
        if (!applyDone) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isKeyboardEnabled(activity)) {
                        applyTheme();
                        applyDone = true;
                    } else {
                        retryApply();
                    }
                }
            }, 500);
        }
    }

    public void startActivation() {
        Log.d("applythem", "4");
        // This is null when the keyboard package is missing or has no launcher activity, and null
        // selects the download branch below.
        keyboardIntent = activity.getPackageManager().getLaunchIntentForPackage("com.talnerix.keyboardplus");
        if (keyboardIntent != null) {
            Log.d("applythem", "4.1");
            String curInputMethod = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            // The regex accepts any input method id that begins with the keyboard package name,
            // such as that package followed by a service class name.
            if (curInputMethod.matches("^com\\.talnerix\\.keyboardplus.*")) {
                applyTheme();
            } else {
                Log.d("applythem", "4.2");
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_go_kplus);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                Button dialogButtonCancel = dialog.findViewById(R.id.btnCancel);
                Button btnDownload = dialog.findViewById(R.id.btnDownload);
                // Reuses the download layout, but relabels its button and description for
                // activation instead of installation.
                btnDownload.setText(R.string.activate);
                TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                tvDescription.setText(R.string.activate_app_keyboard_description);
                dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        analyticsRef.get().trackEvent(R.string.analytics_event, "no mother", "Click on Cancel button");
                        dialog.cancel();
                    }
                });
                btnDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        analyticsRef.get().trackEvent(R.string.analytics_event, "no mother", "Click on Download button");
                        inputMethodManager = (InputMethodManager) activity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);

                        if (inputMethodManager != null) {
                            inputMethodManager.showInputMethodPicker();
                        }
                        // Reset before polling so that retryApply does not return at once when an
                        // earlier apply has already set it.
                        applyDone = false;
                        retryApply();
                        dialog.cancel();
                    }
                });

                dialog.show();
                if (activity.isFinishing())
                    dialog.show();
            }
        } else {
            // Reset on each call and set true only after the store page has been launched.
            downloadStarted = false;
            Log.d("applythem", "7" + activity);
            final Dialog downloadKeyboardDialog;
            try {
                downloadKeyboardDialog = new Dialog(activity);
                downloadKeyboardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                downloadKeyboardDialog.setContentView(R.layout.dialog_go_kplus);
                downloadKeyboardDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                Button dialogButtonCancel = downloadKeyboardDialog.findViewById(R.id.btnCancel);
                Button dialogButtonDownload = downloadKeyboardDialog.findViewById(R.id.btnDownload);
                dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadKeyboardDialog.cancel();
                    }
                });
                dialogButtonDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the store only when a network is available. Otherwise a toast is
                        // shown and the dialog stays open so the user can retry.
                        if (ConnectivityChecker.isNetworkAvailable(activity)) {
                            keyboardIntent = new Intent(Intent.ACTION_VIEW);
                            keyboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            keyboardIntent.setData(Uri.parse("market://details?id=" + "com.talnerix.keyboardplus"));
                            activity.startActivity(keyboardIntent);
                            downloadStarted = true;
                            downloadKeyboardDialog.cancel();
                        } else {
                            Toast.makeText(activity, R.string.noIntenertMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                downloadKeyboardDialog.show();
            } catch (Exception e) {

                Log.d("applythem", "error: " + e.getMessage());

            }
        }
    }
}
