/*
 * Stand-in for the analytics service, which is not rebuilt here: it writes each call to the log.
 */
package analytics.tracking.events.core;

import android.content.Context;
import android.util.Log;

public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    private final Context context;

    public AnalyticsTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public void trackEvent(int categoryRes, String action, String label) {
        Log.i(TAG, context.getString(categoryRes) + ": " + action + ", " + label);
    }

    public void trackScreen(int categoryRes, Class<?> screen, String label) {
        Log.i(TAG, context.getString(categoryRes) + ": " + screen.getSimpleName() + ", " + label);
    }
}
