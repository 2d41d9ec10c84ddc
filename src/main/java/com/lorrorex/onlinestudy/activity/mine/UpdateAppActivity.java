/*
 * Starts downloading a new app package as soon as the screen opens: the address comes from the
 * newAppUrl extra, and an HttpClient with both cache expiries at zero saves it to
 * StoragePaths.apkPath, with UpdateAppDownloadListener receiving the callbacks.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.StoragePaths;

import github.http.HttpClient;

/**
 * 应用更新下载界面
 */
public class UpdateAppActivity extends Activity {

	Context context;

	private String appUrl; // 新应用下载地址

	private HttpClient downloader; // 下载器

	/**
	 * 开始下载
	 */
	private void startDownload() {
		// Must follow initDownloader, since downloader is null until that runs.
		downloader.download(appUrl, StoragePaths.apkPath, true, new UpdateAppDownloadListener(this));
	}

	/**
	 * 初始化下载器
	 */
	private void initDownloader() {
		downloader = new HttpClient();
		// Both the default and current expiry are zero, so no cached response is kept valid for
		// this client.
		downloader.setDefaultCacheExpiry(0L);
		downloader.setCurrentCacheExpiry(0L);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_updateapp);
		context = this;
		appUrl = getIntent().getStringExtra("newAppUrl");

		initDownloader();
		startDownload();
	}
}
