/*
 * Listens for broadcasts and, on each one, asks NetworkUtils whether any network is usable,
 * showing a short toast only when none is; a restored connection shows nothing.
 */
package com.lorrorex.onlinestudy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorrorex.onlinestudy.parser.NetworkUtils;

import github.toolkit.util.ToastUtil;

/**
 * Registered by BaseActivity for connectivity changes: tells the user when the network is lost.
 */
public class NetReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtil.showShort(context, "当前网络不可用");
		}
	}
}
