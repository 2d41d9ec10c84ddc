/*
 * Receives ImageLoader callbacks for rank-list portraits. A finished bitmap is set only if the
 * view's tag still equals the requested URI, ignoring case, so a row recycled for another entry
 * keeps its own image. A failed load is only logged with its URI.
 */
package com.lorrorex.onlinestudy.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import github.image.loader.core.DisplayOptions;
import github.image.loader.core.listener.LoadedFrom;
import github.image.loader.core.listener.SimpleImageLoadingListener;
import github.caiyanglib.logging.Logger;

final class RankListImageListener extends SimpleImageLoadingListener {
	final RankListAdapter adapter;

	RankListImageListener(RankListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(View imageView, String imageUri, Bitmap loadedImage, DisplayOptions displayOptions,
			LoadedFrom loadedFrom) {
		// The cast requires the loader to pass back an ImageView, or it throws ClassCastException.
		setBitmapIfTagMatches((ImageView) imageView, imageUri, loadedImage, displayOptions, loadedFrom);
	}

	@Override
	public void onLoadingFailed(View imageView, String imageUri, Drawable failDrawable) {
		logLoadFailure((ImageView) imageView, imageUri, failDrawable);
	}

	/**
	 * Shows the loaded bitmap only if the view is still tagged with the same URI.
	 */
	public void setBitmapIfTagMatches(ImageView displayedImageView, String imageUri,
			Bitmap loadedBitmap, DisplayOptions displayOptions, LoadedFrom loadedFrom) {
		// A null tag drops the bitmap. Because the comparison ignores case, URIs that differ only
		// in letter case count as equal.
		if (displayedImageView.getTag() != null
				&& displayedImageView.getTag().toString().equalsIgnoreCase(imageUri)) {
			displayedImageView.setImageBitmap(loadedBitmap);
		}
	}

	public void logLoadFailure(ImageView displayedImageView, String imageUri,
			Drawable failDrawable) {
		// This method does not show failDrawable; it only writes the URI to the error log.
		Logger.logError("下载失败 = " + imageUri);
	}

}
