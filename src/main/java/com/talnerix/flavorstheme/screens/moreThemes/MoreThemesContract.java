/*
 * Callbacks the more-themes screen provides: a tapped app, a tapped wallpaper banner carrying the
 * whole loaded list, and the no-internet state.
 */
package com.talnerix.flavorstheme.screens.moreThemes;

import com.talnerix.flavorstheme.data.model.MoreApp;
import com.talnerix.flavorstheme.data.model.WallpaperLoadEvent;

public interface MoreThemesContract
{
    interface MoreThemesListener
    {
        void onMoreAppClicked(MoreApp selectedApp);

        void onBannerClicked(WallpaperLoadEvent item);

        void showNoInternet();
    }
}
