/*
 * Image-loader callback that puts a loaded bitmap into the target view. Both callbacks cast the
 * view, so the listener may only be used for ImageView targets. Failures are passed to
 * showDrawable with the drawable the loader supplies.
 */
package com.lorrorex.onlinestudy.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import github.image.loader.core.DisplayOptions;
import github.image.loader.core.listener.LoadedFrom;
import github.image.loader.core.listener.SimpleImageLoadingListener;

final class ImageLoadListener extends SimpleImageLoadingListener {
    final MineFragment fragment;

    ImageLoadListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(View imageView, String imageUri, Bitmap loadedImage, DisplayOptions imageInfo, LoadedFrom from) {
        showBitmap((ImageView) imageView, imageUri, loadedImage, imageInfo, from);
    }

    @Override
    public void onLoadingFailed(View imageView, String imageUri, Drawable result) {
        showDrawable((ImageView) imageView, imageUri, result);
    }

    public void showBitmap(ImageView imageView, String imageUri, Bitmap loadedImage, DisplayOptions imageInfo, LoadedFrom from) {
        // A bitmap with zero height is not set, so the view keeps its previous image.
        if (loadedImage.getHeight() > 0) {
            imageView.setImageBitmap(loadedImage);
        }
    }

    public void showDrawable(ImageView imageView, String imageUri, Drawable result) {
    }
}
