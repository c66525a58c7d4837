/*
 * Carries what a wallpaper banner tap needs: weak references to the activity and the analytics
 * tracker, so the request does not keep them alive, plus the loaded wallpaper event.
 * MainApplication.handleWallpaperClick reads only the activity from it.
 */
package com.talnerix.flavorstheme.requests.click.wallpaper;

import android.app.Activity;

import com.talnerix.flavorstheme.data.model.WallpaperLoadEvent;

import java.lang.ref.WeakReference;

import analytics.tracking.events.core.AnalyticsTracker;

public class WallpaperClickRequest {
    public final WeakReference<Activity> activityRef;
    public final WeakReference<AnalyticsTracker> analyticsRef;
    public final WallpaperLoadEvent event;

    public WallpaperClickRequest(WeakReference<Activity> activityRef, WeakReference<AnalyticsTracker> analyticsRef,
                                 WallpaperLoadEvent event) {
        this.activityRef = activityRef;
        this.analyticsRef = analyticsRef;
        this.event = event;
    }
}
