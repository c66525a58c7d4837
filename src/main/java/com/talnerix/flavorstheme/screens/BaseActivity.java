/*
 * Common base for the app's screens, with a grid RecyclerView field and an analytics tracker field
 * that subclasses fill in; MainActivity, for example, sets analytics in onCreate.
 */
package com.talnerix.flavorstheme.screens;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;

import analytics.tracking.events.core.AnalyticsTracker;

public class BaseActivity extends Activity
{
    protected RecyclerView recyclerView;
    protected AnalyticsTracker analytics;

    /**
     * Show the adapter's items in a grid
     *
     * @param columns how many columns
     */
    protected void initRecyclerView(WeakReference<Activity> activityRef, RecyclerView recyclerView, RecyclerView.Adapter adapter, int columns)
    {
        // The activity from the weak reference is the layout manager's context, so call this while
        // the activity is alive; columns is the span count, so 2 puts two items in each row.
        recyclerView.setLayoutManager(new GridLayoutManager(activityRef.get(), columns));
        recyclerView.setAdapter(adapter);
    }
}
