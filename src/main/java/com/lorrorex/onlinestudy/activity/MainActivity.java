/*
 * Acts as a launch router that sets no layout of its own. After BaseActivity's setup,
 * routeToNextScreen starts the next screen and finishes this one. The first-run flag is checked
 * first and is cleared before the splash opens. Otherwise UserPrefs.isOnline chooses between the
 * login screen and the index screen.
 */
package com.lorrorex.onlinestudy.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorrorex.onlinestudy.activity.adduser.LoginManActivity;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.UserPrefs;

import github.caiyanglib.logging.Logger;

public class MainActivity extends BaseActivity {

	private void routeToNextScreen() {
		Logger.logError("前用户在线 = " + UserPrefs.isOnline());

		if (AppState.isAppFirst()) {
			// Cleared before the splash starts, so later launches go to login or index.
			AppState.setAppFirst(false);
			Intent intent = new Intent(this, SplashActivity.class);
			startActivity(intent);
			finish();
		} else if (!UserPrefs.isOnline()) {
			Intent intent = new Intent(this, LoginManActivity.class);
			startActivity(intent);
			finish();
		} else if (UserPrefs.isOnline()) {
			Intent intent = new Intent(this, IndexActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		routeToNextScreen();
	}
}
