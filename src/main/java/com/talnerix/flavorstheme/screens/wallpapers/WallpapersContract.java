/*
 * Callbacks the wallpapers screen provides: the loaded wallpaper list, a tapped wallpaper, and the
 * no-internet state.
 */
package com.talnerix.flavorstheme.screens.wallpapers;

import com.talnerix.flavorstheme.data.model.WallpaperItem;
import com.talnerix.flavorstheme.data.model.WallpaperLoadEvent;

public interface WallpapersContract
{
    interface WallpapersListener
    {
        void onWallpapersLoaded(WallpaperLoadEvent event);

        void onWallpaperClicked(WallpaperItem item);

        void showNoInternet();
    }
}
