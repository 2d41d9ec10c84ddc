/*
 * Displays one head image full size in a PhotoView. onCreate reads the image address from the
 * urlUserPoto extra, finds the view, builds an image loader with memory and disk caching, and asks
 * the loader to show the image, with BigHeadImageListener handling the outcome.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.StoragePaths;
import com.lorrorex.onlinestudy.parser.TimeUtil;

import github.image.loader.core.DisplayOptions;
import uk.co.senab.photoview.PhotoView;

/**
 * 大图显示界面
 */
public class BigHeadActivity extends Activity {

	private Context context;

	private uk.co.senab.photoview.PhotoView photoView; // 照片界面

	private String url; // 头像地址
	private github.image.loader.ImageLoader imageLoader; // 图片加载器

	/**
	 * 初始化photoView界面
	 */
	private void initPhotoView() {
		photoView = (PhotoView) findViewById(R.id.pv_photo);
	}

	/**
	 * 初始化图片加载器
	 */
	private void initImageLoader() {
		// The two numeric arguments evaluate to 33554432 and 134217728; loadHeadImage needs this
		// loader, so this runs before it.
		imageLoader = new github.image.loader.ImageLoader(context, StoragePaths.rootDir, 32 * 1024 * 1024, 128 * 1024 * 1024);
		imageLoader.setMemoryCacheEnabled(true);
		imageLoader.setDiskCacheEnabled(true);
	}

	/**
	 * 加载大头像
	 */
	private void loadHeadImage() {
		// With a null or empty address no request is made and the view stays blank.
		if (!TextUtils.isEmpty(url)) {
			final DisplayOptions options = new DisplayOptions();
			options.setCacheEnabled(true);
			// A timestamp follows the address after a semicolon, so the string given to the loader
			// differs on every opening.
			imageLoader.displayImage(photoView, (url + ";" + TimeUtil.timestamp()), options, new BigHeadImageListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bighead);
		context = this;
		url = getIntent().getStringExtra("urlUserPoto");
		initPhotoView();
		initImageLoader();
		loadHeadImage();
	}

}
