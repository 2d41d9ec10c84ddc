/*
 * Image-loading listener for DayRankListAdapter rows. A finished bitmap is applied only when the
 * ImageView's tag still names the loaded URI, compared without regard to case, so a reused row now
 * tagged with another image keeps what it has. Failures are passed to onLoadFailed, whose body is
 * empty. Both callbacks cast the view to ImageView.
 */
package com.lorrorex.onlinestudy.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import github.image.loader.core.DisplayOptions;
import github.image.loader.core.listener.LoadedFrom;
import github.image.loader.core.listener.SimpleImageLoadingListener;

/** 避免异步、同步初此出现图片错位的问题. */
final class TagCheckImageListener extends SimpleImageLoadingListener {
	final DayRankListAdapter adapter;

	TagCheckImageListener(DayRankListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onLoadingComplete(View view, String imageUri, Bitmap loadedImage, DisplayOptions options,
			LoadedFrom loadedFrom) {
		setBitmapIfTagMatches((ImageView) view, imageUri, loadedImage,
				options, loadedFrom);
	}
	
	@Override
	public void onLoadingFailed(View view, String imageUri, Drawable failDrawable) {
		onLoadFailed((ImageView) view, imageUri, failDrawable);
	}
	
	public void setBitmapIfTagMatches(ImageView view, String imageUri,
			Bitmap loadedImage, DisplayOptions options, LoadedFrom loadedFrom) {
		// With a tag of "A.PNG" and a URI of "a.png" the bitmap is set; with a tag of "b.png", or
		// no tag at all, the method returns and leaves the view unchanged.
		if (view.getTag() == null
				|| !view.getTag().toString().equalsIgnoreCase(imageUri))
			return;
		view.setImageBitmap(loadedImage);
	}

	public void onLoadFailed(ImageView imageView, String imageUri,
			Drawable failDrawable) {
	}
}
