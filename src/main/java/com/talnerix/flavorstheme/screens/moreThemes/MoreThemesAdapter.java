/*
 * Binds a list of MoreApp entries to card rows, loads each image from its URL with Picasso and
 * opens an ImageViewer when a card is tapped. The list is kept as given and is only swapped as a
 * whole through setItems, which redraws every row. The same view type is reported for every
 * position, so each row is inflated from one layout into a MoreThemesViewHolder.
 */
package com.talnerix.flavorstheme.screens.moreThemes;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.keyboard.plus.theme.greencolor.R;
import com.talnerix.flavorstheme.data.model.MoreApp;
import com.talnerix.flavorstheme.viewer.ImageViewer;

import java.lang.ref.WeakReference;
import java.util.List;

public class MoreThemesAdapter extends RecyclerView.Adapter
{
    private List<MoreApp> items;
    private WeakReference<Activity> activityRef;
    private MoreThemesContract.MoreThemesListener listener;

    protected static class MoreThemesViewHolder extends RecyclerView.ViewHolder
    {
        public CardView cardView;
        public ImageView wallpaperImage;

        MoreThemesViewHolder(View v)
        {
            super(v);
            this.cardView = v.findViewById(R.id.cardView);
            this.wallpaperImage = v.findViewById(R.id.wallpaper);
        }
    }

    protected MoreThemesAdapter(WeakReference<Activity> activity, List<MoreApp> moreApps, MoreThemesContract.MoreThemesListener listener)
    {
        items = moreApps;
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
        // MoreThemesViewHolder and the cast in onBindViewHolder holds.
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
        bindThemeItem((MoreThemesViewHolder) holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Bind the view
     *
     * @param holder   View holder
     * @param position which item
     */
    public void bindThemeItem(final MoreThemesViewHolder holder, final int position)
    {
        final MoreApp moreApp = this.items.get(position);
        // The activity is read through the weak reference at bind time and must still be reachable
        // here. The placeholder shows until the download finishes.
        Picasso.with(activityRef.get().getApplicationContext()).load(moreApp.getImageUrl()).placeholder(R.drawable.placeholder_category_tm).into(holder.wallpaperImage);

        holder.cardView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The item is looked up again when the card is tapped, using the position captured
                // at bind time, while the log line uses the entry read during binding.
                new ImageViewer(holder.wallpaperImage, listener, items.get(position));
                Log.d("MoreThemesAdapter", moreApp.getUrl());
            }
        });

    }

    /**
     * Notify the data changed
     *
     * @param items New items
     */
    public void setItems(List<MoreApp> items)
    {
        // The new list replaces the old one instead of being merged, and notifyDataSetChanged
        // rebinds all visible rows.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Inflate a new view holder
     *
     * @param parent   The viewgroup parent
     * @param viewType not used
     */
    public MoreThemesViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new MoreThemesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_wallpapers, parent, false));
    }
}
