/*
 * Opens a dialog with no title that shows a tapped thumbnail's drawable at a larger size. Tapping
 * the enlarged image closes the dialog and then reports the item to either a more-themes or a
 * wallpapers listener. The two constructors differ only in the Runnable they build. The dialog is
 * shown during construction, so callers need not keep the object.
 */
package com.talnerix.flavorstheme.viewer;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.talnerix.flavorstheme.data.model.MoreApp;
import com.talnerix.flavorstheme.data.model.WallpaperItem;
import com.talnerix.flavorstheme.screens.moreThemes.MoreThemesContract;
import com.talnerix.flavorstheme.screens.wallpapers.WallpapersContract;

/**
 * Shows a tapped picture large; a tap on it hands the item to the listener
 */
public class ImageViewer {

    public ImageViewer(ImageView thumbnail, final MoreThemesContract.MoreThemesListener listener, final MoreApp app) {
        show(thumbnail, new Runnable() {
            @Override
            public void run() {
                listener.onMoreAppClicked(app);
            }
        });
    }

    public ImageViewer(ImageView thumbnail, final WallpapersContract.WallpapersListener listener, final WallpaperItem item) {
        show(thumbnail, new Runnable() {
            @Override
            public void run() {
                listener.onWallpaperClicked(item);
            }
        });
    }

    private void show(ImageView thumbnail, final Runnable onTap) {
        final Dialog dialog = new Dialog(thumbnail.getContext());
        // requestWindowFeature has to come before setContentView, so it is called first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(thumbnail.getContext());
        // Reuses the thumbnail's already loaded drawable, so nothing is fetched again; a thumbnail
        // with no drawable yet gives an empty image.
        image.setImageDrawable(thumbnail.getDrawable());
        image.setAdjustViewBounds(true);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the dialog is already closing when the
                // listener starts another screen.
                dialog.dismiss();
                onTap.run();
            }
        });
        dialog.setContentView(image);
        dialog.show();
    }
}
