/*
 * Loads the feed's wallpapers for a package and passes the result to a listener on the main
 * thread. A list arrives wrapped in a WallpaperLoadEvent, and any failure shows the no-internet
 * state.
 */
package com.talnerix.flavorstheme.screens.wallpapers;

import com.talnerix.flavorstheme.data.AdLoader;
import com.talnerix.flavorstheme.data.model.WallpaperItem;
import com.talnerix.flavorstheme.data.model.WallpaperLoadEvent;

import java.util.List;

public class WallpapersLoader
{
    private final WallpapersContract.WallpapersListener listener;
    private final AdLoader adLoader;

    public WallpapersLoader(WallpapersContract.WallpapersListener listener, AdLoader adLoader)
    {
        this.listener = listener;
        this.adLoader = adLoader;
    }

    /**
     * Load the feed's wallpapers
     *
     * @param packageName whose feed
     */
    public void load(String packageName)
    {
        adLoader.loadWallpapers(packageName, new AdLoader.Callback<WallpaperItem>()
        {
            @Override
            public void onLoaded(List<WallpaperItem> items)
            {
                // Unlike the more-themes banner, an empty list is passed on as a loaded event, not
                // dropped.
                listener.onWallpapersLoaded(new WallpaperLoadEvent(items));
            }

            @Override
            public void onFailed()
            {
                listener.showNoInternet();
            }
        });
    }
}
