/*
 * Receives the image loader's callbacks for BigHeadActivity: a successful load is shown in the
 * view and also written through FileUtils, while a failure is routed to displayDrawable.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import github.image.loader.core.DisplayOptions;

final class BigHeadImageListener extends github.image.loader.core.listener.SimpleImageLoadingListener {

	final BigHeadActivity owner;

	BigHeadImageListener(BigHeadActivity activity) {
		super();

		owner = activity;
	}

	@Override
	public void onLoadingComplete(View imageView, String imageUri, Bitmap loadedBitmap,
			DisplayOptions options, github.image.loader.core.listener.LoadedFrom loadedFrom) {
		// The callback passes a plain View; the cast relies on the loader having been given an
		// ImageView, which the PhotoView from BigHeadActivity is.
		displayBitmap((ImageView) imageView, imageUri, loadedBitmap, options,
				loadedFrom);
	}

	@Override
	public void onLoadingFailed(View imageView, String imageUri, Drawable drawable) {
		displayDrawable((ImageView) imageView, imageUri, drawable);
	}

	/**
	 * 图片显示与保存本地缓存
	 */
	public void displayBitmap(ImageView imageView, String imageUri,
			Bitmap loadedBitmap, DisplayOptions options,
			github.image.loader.core.listener.LoadedFrom loadedFrom) {
		// Only a bitmap with positive height is shown and saved, and every success is written
		// under the same fixed file name.
		if (loadedBitmap.getHeight() > 0) {
			imageView.setImageBitmap(loadedBitmap);
			github.toolkit.util.FileUtils.saveBitmap(loadedBitmap, "测试缓存.png");
		}
	}

	public void displayDrawable(ImageView imageView, String imageUri,
			Drawable loadedDrawable) {

	}

}
