/*
 * Image-loader callback for the avatar view. A completed load is shown only if the bitmap has a
 * positive height. A failed load leaves the view as it was, because showDrawable is empty.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import github.image.loader.core.DisplayOptions;
import github.image.loader.core.listener.LoadedFrom;
import github.image.loader.core.listener.SimpleImageLoadingListener;

final class UserManImageLoadListener extends SimpleImageLoadingListener {

    final UserManActivity activity ;

    UserManImageLoadListener(UserManActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(View view, String imageUri, Bitmap loadedImage, DisplayOptions displayOptions, LoadedFrom loadedFrom) {
        // Both callbacks cast the view to ImageView, so this listener fits only loads that target
        // image views.
        showBitmap((ImageView) view, imageUri, loadedImage, displayOptions, loadedFrom);
    }

    @Override
    public void onLoadingFailed(View view, String imageUri, Drawable loadedImage) {
        showDrawable((ImageView) view, imageUri, loadedImage);
    }

    public void showBitmap(ImageView imageView, String imageUri, Bitmap loadedImage, DisplayOptions displayOptions, LoadedFrom loadedFrom) {
        // A zero-height bitmap is skipped, and whatever the view showed before stays in place.
        if (loadedImage.getHeight() > 0) {
            imageView.setImageBitmap(loadedImage);
        }
    }

    public void showDrawable(ImageView imageView, String imageUri, Drawable loadedDrawable) {
    }
}
