/*
 * Carries what a more-app tap needs: the target URL, whether the tap came from the more-apps list,
 * and weak references to the activity and the analytics tracker, so the request does not keep
 * either of them alive.
 */
package com.talnerix.flavorstheme.requests.click.app;

import android.app.Activity;

import java.lang.ref.WeakReference;

import analytics.tracking.events.core.AnalyticsTracker;

public class MoreAppClickRequest {
    public final WeakReference<Activity> activityRef;
    public final String url;
    public final boolean fromMoreApps;
    public final WeakReference<AnalyticsTracker> analyticsRef;

    public MoreAppClickRequest(WeakReference<Activity> activityRef, String url, boolean fromMoreApps,
                               WeakReference<AnalyticsTracker> analyticsRef) {
        this.activityRef = activityRef;
        this.url = url;
        this.fromMoreApps = fromMoreApps;
        this.analyticsRef = analyticsRef;
    }
}
