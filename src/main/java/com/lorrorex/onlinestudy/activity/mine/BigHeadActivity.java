package com.lorrorex.onlinestudy.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.StoragePaths;
import com.lorrorex.onlinestudy.parser.CacheTag;

import github.b.a.a.c_2;
import github.photoviewlib.PhotoView;

/**
 * 大图显示界面
 */
public class BigHeadActivity extends Activity {

	private Context context;

	private github.photoviewlib.PhotoView photoView; // 照片界面

	private String url; // 头像地址
	private github.b.a.a_2 imageLoader; // 图片加载器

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
		imageLoader = new github.b.a.a_2(context, StoragePaths.rootDir, 32 * 1024 * 1024, 128 * 1024 * 1024);
		imageLoader.b(true);
		imageLoader.a(true);
	}

	/**
	 * 加载大头像
	 */
	private void loadHeadImage() {
		if (!TextUtils.isEmpty(url)) {
			final c_2 options = new c_2();
			options.a(true);
			imageLoader.a(photoView, (url + ";" + CacheTag.current()), options, new BigHeadImageListener(this));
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
