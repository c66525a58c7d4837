/*
 * Immutable holder for one wallpaper's image URL, read from the feed's imageUrl key.
 */
package com.talnerix.flavorstheme.data.model;

public class WallpaperItem {
    private final String imageUrl;

    public WallpaperItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
