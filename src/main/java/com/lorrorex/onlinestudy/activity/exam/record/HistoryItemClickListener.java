/*
 * Opens ExamRoomActivity for the tapped history row, passing that record's details and the list's
 * record type.
 */
package com.lorrorex.onlinestudy.activity.exam.record;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.onlinestudy.activity.exam.ExamRoomActivity;
import com.lorrorex.onlinestudy.bean.idea.IdeaBean;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final HistoryCompactActivity activity;

	HistoryItemClickListener(HistoryCompactActivity historyCompactActivity) {

		this.activity = historyCompactActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		view.setPressed(true);

		// The position indexes activity.records directly, so the adapter's rows must stay in the
		// same order as that list.
		Intent intent = new Intent(activity.context, ExamRoomActivity.class);

		// The item's pointId is passed as l_id and its rand as u_rand. The exam room opens read-only.
		intent.putExtra("l_id",
				((IdeaBean) activity.records.get(position)).pointId);
		intent.putExtra("l_type", "单问");
		intent.putExtra("examType", "只读模式");// 只读
		// Forwarded so the exam room knows whether the record came from practice history or from
		// wrong answers.
		intent.putExtra("recordType", activity.recordType);
		intent.putExtra("u_rand",
				((IdeaBean) activity.records.get(position)).rand);
		intent.putExtra("history_pointname",
				((IdeaBean) activity.records.get(position)).pointName);

		activity.startActivity(intent);

	}

}
