/*
 * Opens the exam result screen from the answer-sheet submit button. It acts only when built with
 * the tag "提交答题卡", compared ignoring case.
 */
package com.lorrorex.onlinestudy.exam.pager;

import android.view.View;

/**
 * 答题卡提交按钮事件
 */
public final class SubmitClickListener implements View.OnClickListener {

	final ExamAnswerSheetFragment owner;
	protected String tag;

	public SubmitClickListener(ExamAnswerSheetFragment owner, String tag) {
		this.owner = owner;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		if ("提交答题卡".equalsIgnoreCase(tag)) {
			owner.openExamResult();
		}
	}
}
