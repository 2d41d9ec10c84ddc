/*
 * Turns a tap on an answer-sheet grid cell into a page change in the shared exam pager.
 */
package com.lorrorex.onlinestudy.exam.pager;

import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.onlinestudy.config.AppState;

/**
 * 答题卡列表点击事件
 */
final class AnswerItemClickListener implements AdapterView.OnItemClickListener {

	final ExamAnswerSheetFragment owner;

	AnswerItemClickListener(ExamAnswerSheetFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Cell i was built from pageList entry i in refreshAnswerStates, so tapping it selects
		// page i.
		AppState.mainPager.setCurrentItem(position);
	}

}
