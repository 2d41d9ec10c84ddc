/*
 * Opens the ShareSDK one-key share sheet with a fixed text as soon as the activity is created,
 * with SSO turned off for authorisation; the activity sets no layout of its own.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.app.Activity;
import android.os.Bundle;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 分享控制类
 */
public class ShareAppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化ShareSDK
		ShareSDK.initSDK(this);

		OnekeyShare oks = new OnekeyShare();
		// 授权时关闭SSO
		oks.disableSSOWhenAuthorize();
		// 分享文本
		oks.setText("我是分享文本\nhttp://sharesdk.cn");
		// 图片网络地址
		oks.setImageUrl("");

		// 显示分享界面
		oks.show(ShareAppActivity.this);
	}

}
