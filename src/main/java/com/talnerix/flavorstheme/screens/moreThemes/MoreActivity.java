/*
 * Shows a list of other apps in a RecyclerView and passes taps on them to the application object.
 * onCreate builds the views with an empty adapter, and every onResume refreshes the analytics
 * handle, records the screen and starts a new MoreThemesLoader that is handed this activity. When
 * showNoInternet is called, a layout appears, and tapping it hides the layout and loads again. App
 * and banner clicks go to MainApplication with weak references to this activity and the analytics
 * object.
 */
package com.talnerix.flavorstheme.screens.moreThemes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.keyboard.plus.theme.greencolor.R;
import com.talnerix.flavorstheme.MainApplication;
import com.talnerix.flavorstheme.data.AdLoader;
import com.talnerix.flavorstheme.data.model.MoreApp;
import com.talnerix.flavorstheme.data.model.WallpaperLoadEvent;
import com.talnerix.flavorstheme.requests.click.app.MoreAppClickRequest;
import com.talnerix.flavorstheme.requests.click.wallpaper.WallpaperClickRequest;
import com.talnerix.flavorstheme.screens.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MoreActivity extends BaseActivity implements View.OnClickListener, MoreThemesContract.MoreThemesListener
{

    private LinearLayout noInternetLayout;
    public MoreThemesAdapter adapter;

    private void initViews()
    {
        this.recyclerView = findViewById(R.id.list);
        noInternetLayout = findViewById(R.id.noInternetLayout);
        // The adapter starts with an empty list and keeps this activity as its click listener, so
        // no rows show until items reach it.
        adapter = new MoreThemesAdapter(new WeakReference<>(this), new ArrayList<MoreApp>(), this);
        noInternetLayout.setOnClickListener(this);
        initRecyclerView(new WeakReference<Activity>(this), recyclerView, adapter, 1);
    }

    /**
     * Load the themes list
     */
    private void loadThemes()
    {
        // The layout is hidden before each attempt so that a retry clears the earlier error;
        // showNoInternet makes it visible again if it is called for this attempt.
        noInternetLayout.setVisibility(View.GONE);
        MoreThemesLoader moreThemesLoader = new MoreThemesLoader(this, AdLoader.getInstance(this));
        moreThemesLoader.load(MoreActivity.this.getPackageName());
    }

    @Override
    public void onMoreAppClicked(MoreApp selectedApp)
    {
        if (selectedApp != null)
        {
            // Takes the text after the last '=' in the URL, so "store?id=abc.theme" gives
            // "abc.theme". With no '=', lastIndexOf returns -1, so the whole URL is used.
            String appName = selectedApp.getUrl().substring(selectedApp.getUrl().lastIndexOf("=") + 1);
            analytics.trackEvent(R.string.analytics_event, "MoreApp", "Click on " + appName);
            ((MainApplication) getApplication()).handleMoreAppClick(new MoreAppClickRequest(new WeakReference<>(this), selectedApp.getUrl(), true, new WeakReference<>(analytics)));
        }
    }

    @Override
    public void onBannerClicked(WallpaperLoadEvent item)
    {
        if (item != null)
        {
            ((MainApplication) getApplication()).handleWallpaperClick(new WallpaperClickRequest(new WeakReference<>(this), new WeakReference<>(analytics), item));
        }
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
            loadThemes();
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
        // The handle is read on every resume, before loading starts and before the click handlers
        // pass it on.
        analytics = ((MainApplication) getApplication()).analytics;
        analytics.trackScreen(R.string.analytics_screens, MoreActivity.class, "");
        // Loading runs on each resume, so coming back to the screen fetches the list again.
        loadThemes();
    }
}
