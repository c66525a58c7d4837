/*
 * Wraps a loaded wallpaper list so it can be passed on as one object; the list is stored as given,
 * not copied.
 */
package com.talnerix.flavorstheme.data.model;

import java.util.List;

public class WallpaperLoadEvent {
    private final List<WallpaperItem> wallpapers;

    public WallpaperLoadEvent(List<WallpaperItem> wallpapers) {
        this.wallpapers = wallpapers;
    }

    public List<WallpaperItem> getWallpapers() {
        return wallpapers;
    }
}
