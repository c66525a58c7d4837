/*
 * Fills MoreActivity from the feed: the more-apps list goes into the activity's adapter, and the
 * first wallpaper, if there is one, becomes a clickable banner. Both loads start at once and
 * finish independently on the main thread, in either order. Only a failed apps load shows the
 * no-internet state; a failed or empty wallpaper load leaves the banner as it was.
 */
package com.talnerix.flavorstheme.screens.moreThemes;

import android.view.View;
import android.widget.ImageView;

import com.keyboard.plus.theme.greencolor.R;
import com.squareup.picasso.Picasso;
import com.talnerix.flavorstheme.data.AdLoader;
import com.talnerix.flavorstheme.data.model.MoreApp;
import com.talnerix.flavorstheme.data.model.WallpaperItem;
import com.talnerix.flavorstheme.data.model.WallpaperLoadEvent;

import java.util.List;

public class MoreThemesLoader
{
    private final MoreActivity activity;
    private final AdLoader adLoader;

    public MoreThemesLoader(MoreActivity activity, AdLoader adLoader)
    {
        this.activity = activity;
        this.adLoader = adLoader;
    }

    /**
     * Load the feed's apps into the list, and its wallpapers into the banner
     *
     * @param packageName whose feed
     */
    public void load(String packageName)
    {
        adLoader.loadMoreApps(packageName, new AdLoader.Callback<MoreApp>()
        {
            @Override
            public void onLoaded(List<MoreApp> items)
            {
                // Replaces the adapter's items; an empty list arrives here too and is not treated
                // as a failure.
                activity.adapter.setItems(items);
            }

            @Override
            public void onFailed()
            {
                activity.showNoInternet();
            }
        });
        adLoader.loadWallpapers(packageName, new AdLoader.Callback<WallpaperItem>()
        {
            @Override
            public void onLoaded(List<WallpaperItem> items)
            {
                // showBanner reads get(0), so it needs at least one item; an empty list shows no
                // banner.
                if (!items.isEmpty())
                {
                    showBanner(new WallpaperLoadEvent(items));
                }
            }

            @Override
            public void onFailed()
            {
                // no banner
            }
        });
    }

    private void showBanner(final WallpaperLoadEvent event)
    {
        ImageView banner = activity.findViewById(R.id.banner);
        // Only the first wallpaper's image is shown, and Picasso loads it into the banner
        // asynchronously.
        Picasso.with(activity.getApplicationContext()).load(event.getWallpapers().get(0).getImageUrl()).into(banner);
        banner.setVisibility(View.VISIBLE);
        banner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The whole event goes to the activity, so the click carries the full list, not
                // only the pictured item.
                activity.onBannerClicked(event);
            }
        });
    }
}
