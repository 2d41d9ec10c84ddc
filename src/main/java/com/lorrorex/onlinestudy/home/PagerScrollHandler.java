package com.lorrorex.onlinestudy.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
final class PagerScrollHandler extends Handler {
	final TaskBoxFragment fragment;

	PagerScrollHandler(TaskBoxFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only messages whose what equals the fragment's scrollMessage act; each one scrolls the
		// task view down 400 px.
		if (msg.what == fragment.scrollMessage) {
			fragment.taskScrollView.scrollBy(0, 400);
		}
	}
}
