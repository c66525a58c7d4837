/*
 * Builds one AnalyticsTracker when the process starts and exposes it as a public field, which
 * MainActivity reads. It also turns click request objects into activity launches: a more-app click
 * opens the request's URL with ACTION_VIEW, and a wallpaper click starts WallpapersActivity.
 */
package com.talnerix.flavorstheme;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.talnerix.flavorstheme.requests.click.app.MoreAppClickRequest;
import com.talnerix.flavorstheme.requests.click.wallpaper.WallpaperClickRequest;
import com.talnerix.flavorstheme.screens.wallpapers.WallpapersActivity;

import analytics.tracking.events.core.AnalyticsTracker;

public class MainApplication extends Application {
    public AnalyticsTracker analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = new AnalyticsTracker(this);
    }

    public void handleMoreAppClick(MoreAppClickRequest request) {
        request.activityRef.get().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(request.url)));
    }

    public void handleWallpaperClick(WallpaperClickRequest request) {
        // The same weakly held activity is both the launcher and the Intent's context; the
        // request's event and analyticsRef are not read here.
        request.activityRef.get().startActivity(new Intent(request.activityRef.get(), WallpapersActivity.class));
    }
}
