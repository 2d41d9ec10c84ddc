package com.lorrorex.onlinestudy.home;

import android.view.View;

  /**
   * Index 2 is the last of the three images in setupSplashImage.
   */
  final class SplashClickListener implements View.OnClickListener {

	final SplashFragment fragment;

	SplashClickListener(SplashFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		// only the last splash page leads into the app
		if (fragment.currIndex == 2) {
			fragment.enterApp();
		}
	}
}
