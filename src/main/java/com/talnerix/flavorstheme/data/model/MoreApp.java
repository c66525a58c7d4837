/*
 * Immutable pair of a link and an image URL for one feed entry, built by AdLoader from the url and
 * imageUrl keys.
 */
package com.talnerix.flavorstheme.data.model;

public class MoreApp {
    private final String url;
    private final String imageUrl;

    public MoreApp(String url, String imageUrl) {
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
