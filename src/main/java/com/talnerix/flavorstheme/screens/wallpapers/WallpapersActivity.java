/*
 * Shows wallpapers in a RecyclerView and loads them each time the screen resumes. onCreate sets up
 * the list with an empty adapter, and onResume fetches the analytics handle, records the screen
 * and starts a WallpapersLoader that is handed this activity. A loaded event replaces the
 * adapter's items. A call to showNoInternet reveals a layout, and tapping that layout hides it and
 * loads again.
 */
package com.talnerix.flavorstheme.screens.wallpapers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.keyboard.plus.theme.greencolor.R;
import com.talnerix.flavorstheme.MainApplication;
import com.talnerix.flavorstheme.data.AdLoader;
import com.talnerix.flavorstheme.data.model.WallpaperItem;
import com.talnerix.flavorstheme.data.model.WallpaperLoadEvent;
import com.talnerix.flavorstheme.screens.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WallpapersActivity extends BaseActivity implements View.OnClickListener, WallpapersContract.WallpapersListener
{

    private LinearLayout noInternetLayout;
    private WallpapersAdapter adapter;

    private void initViews()
    {
        this.recyclerView = findViewById(R.id.list);
        noInternetLayout = findViewById(R.id.noInternetLayout);
        adapter = new WallpapersAdapter(new WeakReference<>(this), new ArrayList<WallpaperItem>(), this);
        noInternetLayout.setOnClickListener(this);
        initRecyclerView(new WeakReference<Activity>(this), recyclerView, adapter, 2);
    }

    /**
     * Load the wallpapers list
     */
    private void loadWallpapers()
    {
        // The layout is cleared before each attempt, and showNoInternet reveals it again if it is
        // called for this attempt.
        noInternetLayout.setVisibility(View.GONE);
        WallpapersLoader wallpapersLoader = new WallpapersLoader(this, AdLoader.getInstance(this));
        wallpapersLoader.load(this.getPackageName());
    }


    @Override
    public void onWallpapersLoaded(WallpaperLoadEvent event)
    {
        // Replaces the whole list, so an event with no wallpapers leaves the screen empty.
        adapter.setItems(event.getWallpapers());
    }

    @Override
    public void onWallpaperClicked(WallpaperItem item)
    {

    }

    @Override
    public void showNoInternet()
    {
        noInternetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view)
    {
        if (view.equals(noInternetLayout))
        {
            loadWallpapers();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers_kplus);
        initViews();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        analytics = ((MainApplication) getApplication()).analytics;
        analytics.trackScreen(R.string.analytics_screens, WallpapersActivity.class, "");
        // Because loading runs on every resume, returning to the screen fetches the list again.
        loadWallpapers();
    }
}
