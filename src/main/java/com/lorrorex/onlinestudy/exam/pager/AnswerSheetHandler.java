package com.lorrorex.onlinestudy.exam.pager;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.lorrorex.onlinestudy.config.AppState;

/**
 * 答题卡数据更新Handler
 */
@SuppressLint("HandlerLeak")
final class AnswerSheetHandler extends Handler {

	final ExamAnswerSheetFragment owner;

	AnswerSheetHandler(ExamAnswerSheetFragment owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only AppState.refreshSheetMessage triggers a refresh. recordAnswer sends exactly that code after
		// marking a page answered.
		if (msg.what == AppState.refreshSheetMessage) {
			owner.refreshAnswerStates();
		}
	}
}
