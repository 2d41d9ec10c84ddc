/*
 * Click handler for ExamRecordActivity's history entries: each instance keeps one label and, when
 * clicked, starts HistoryCompactActivity from the activity's context field.
 */
package com.lorrorex.onlinestudy.activity.exam;

import android.content.Intent;
import android.view.View;

import com.lorrorex.onlinestudy.activity.exam.record.HistoryCompactActivity;

final class HistoryClickListener implements View.OnClickListener {
    final ExamRecordActivity activity;
    private String label;

    /**
     * The label is checked by exact string equality in onClick, so it only sets an extra when it
     * matches one of the two literals exactly.
     */
    public HistoryClickListener(ExamRecordActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View view) {

        // The label is passed on as the recordType extra; any other label opens
        // HistoryCompactActivity without one.
        Intent intent = new Intent(activity.context, HistoryCompactActivity.class);
        if ("练习历史".equals(label)) {
            intent.putExtra("recordType", "练习历史");
        } else if ("错题浏览".equals(label)) {
            intent.putExtra("recordType", "错题浏览");
        }
        activity.startActivity(intent);
    }

}
