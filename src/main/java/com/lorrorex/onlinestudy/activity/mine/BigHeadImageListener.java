package com.lorrorex.onlinestudy.activity.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import github.b.a.a.c_2;

final class BigHeadImageListener extends github.b.a.a.a.a_2 {

	final BigHeadActivity owner;

	BigHeadImageListener(BigHeadActivity ac) {
		super();

		owner = ac;
	}

	@Override
	public void a(View imageView, String imageUri, Bitmap loadedBitmap,
			c_2 options, github.b.a.a.a.b loadAlgorithm) {
		displayBitmap((ImageView) imageView, imageUri, loadedBitmap, options,
				loadAlgorithm);
	}

	@Override
	public void a(View imageView, String imageUri, Drawable drawable) {
		displayDrawable((ImageView) imageView, imageUri, drawable);
	}

	/**
	 * 图片显示与保存本地缓存
	 */
	public void displayBitmap(ImageView imageView, String imageUri,
			Bitmap loadedBitmap, c_2 options,
			github.b.a.a.a.b loadAlgorithm) {
		if (loadedBitmap.getHeight() > 0) {
			imageView.setImageBitmap(loadedBitmap);
			github.a.b.f.a(loadedBitmap, "测试缓存.png");
		}
	}

	public void displayDrawable(ImageView imageView, String imageUri,
			Drawable loadedDrawable) {

	}

}
