/*
 * A click listener that finishes the given Activity only when its label equals "返回", ignoring
 * case. With any other label, or a null label, the click does nothing.
 */
package com.lorrorex.onlinestudy.ui;

import android.app.Activity;
import android.view.View;

/**
 * 返回按钮点击事件的监听器
 */
public class BackClickListener implements View.OnClickListener {
	protected String label;
	protected Activity activity;

	public BackClickListener(String label, Activity activity) {
		this.label = label;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("返回".equalsIgnoreCase(label)) {// 如果是返回按钮，则结束当前的Activity
			activity.finish();
		}
	}
}
