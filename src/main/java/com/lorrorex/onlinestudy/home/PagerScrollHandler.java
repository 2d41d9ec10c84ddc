package com.lorrorex.onlinestudy.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
final class PagerScrollHandler extends Handler {
	final TaskBoxFragment pager;

	PagerScrollHandler(TaskBoxFragment pager) {
		this.pager = pager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only messages whose what equals the pager's collapseMessage act; each one scrolls the
		// task view down 400 px.
		if (msg.what == pager.collapseMessage) {
			pager.taskScrollView.scrollBy(0, 400);
		}
	}
}
