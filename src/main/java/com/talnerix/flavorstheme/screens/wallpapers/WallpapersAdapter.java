/*
 * Binds WallpaperItem entries to card rows built from the same row layout that the themes list
 * uses. It loads each image by URL with Picasso and opens an ImageViewer when a card is tapped.
 * Items are kept as given and are replaced only through setItems, which redraws all rows. One view
 * type is reported, so every row uses a WallpapersViewHolder.
 */
package com.talnerix.flavorstheme.screens.wallpapers;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.keyboard.plus.theme.greencolor.R;
import com.talnerix.flavorstheme.data.model.WallpaperItem;
import com.talnerix.flavorstheme.viewer.ImageViewer;

import java.lang.ref.WeakReference;
import java.util.List;

public class WallpapersAdapter extends RecyclerView.Adapter
{
    private List<WallpaperItem> items;
    private WeakReference<Activity> activityRef;
    private WallpapersContract.WallpapersListener listener;

    protected static class WallpapersViewHolder extends RecyclerView.ViewHolder
    {
        public CardView cardView;
        public ImageView wallpaperImage;

        WallpapersViewHolder(View v)
        {
            super(v);
            this.cardView = v.findViewById(R.id.cardView);
            this.wallpaperImage = v.findViewById(R.id.wallpaper);
        }
    }

    protected WallpapersAdapter(WeakReference<Activity> activity, List<WallpaperItem> wallpapers, WallpapersContract.WallpapersListener listener)
    {
        items = wallpapers;
        activityRef = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every position reports the same type, so onCreateViewHolder always builds a
        // WallpapersViewHolder and the cast in onBindViewHolder holds.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindWallpaperItem((WallpapersViewHolder) holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Bind the wallpaper into view
     *
     * @param holder   View holder
     * @param position Item position
     */
    public void bindWallpaperItem(final WallpapersViewHolder holder, final int position)
    {
        final WallpaperItem item = this.items.get(position);
        // Unlike the themes list, no placeholder is given here. The activity must still be
        // reachable through the weak reference when a row binds.
        Picasso.with(activityRef.get().getApplicationContext()).load(item.getImageUrl()).into(holder.wallpaperImage);

        holder.cardView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The tapped item is read from the current list at click time, using the position
                // captured when the row was bound.
                new ImageViewer(holder.wallpaperImage, listener, items.get(position));
            }
        });

    }

    /**
     * Notify the data changed
     *
     * @param items New items
     */
    public void setItems(List<WallpaperItem> items)
    {
        // The new list replaces the old one as a whole, and notifyDataSetChanged rebinds every
        // visible row.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Inflate a new view holder
     *
     * @param parent   The viewgroup parent
     * @param viewType not used
     */
    public WallpapersViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        return new WallpapersViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_wallpapers, parent, false));
    }
}
