/*
 * Points the shared AppState.context at the application context and registers a NetReceiver for
 * connectivity-change broadcasts when the activity is created. onDestroy unregisters that same
 * receiver instance, so every registration made here is paired with one unregistration.
 */
package com.lorrorex.onlinestudy.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.receiver.NetReceiver;

public class BaseActivity extends Activity {
	/**
	 * Held in a field so onDestroy can pass the exact object that onCreate registered.
	 */
	private NetReceiver netReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shared context is the application, so no finished activity stays reachable from it.
		AppState.context = getApplicationContext();
		netReceiver = new NetReceiver();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(netReceiver, mFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(netReceiver);
	}
}
