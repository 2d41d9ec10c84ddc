/*
 * Marks a tapped solution row as visited, recomputes how many rows remain, and opens
 * AnalyzeDetailActivity with the row's record and the list screen's ids.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.onlinestudy.bean.analyze.AnalyzeRecord;

 //理清思路——ItemClickListener
 final class AnalyzeCompactItemClickListener implements AdapterView.OnItemClickListener {
    final AnalyzeCompactActivity activity;

    AnalyzeCompactItemClickListener(AnalyzeCompactActivity analyzecompactactivity) {
        activity = analyzecompactactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int index, long id) {
        view.setPressed(true);

        // index must lie within checkedFlags, which showData fills with one entry per loaded item.
        activity.checkedFlags.set(index, true);

        // j counts only the leading run of tapped rows and stops at the first untapped one.
        // Example: 5 items with rows 0, 1 and 3 tapped gives j = 2 and balance = 5 - 2 = 3.
        int j = 0;
        for(int i = 0; i < activity.checkedFlags.size(); i++) {
            if((Boolean)activity.checkedFlags.get(i)) {
                j++;
            } else {
                break;
            }
        }
        activity.balance = (activity.items.size()) - j;

        // Every id the list screen read from its own intent is passed on, together with the new
        // balance.
        Intent intent = new Intent(activity.context, AnalyzeDetailActivity.class);
        // Entries of items are read as AnalyzeRecord.
        intent.putExtra("cs_name", ((AnalyzeRecord)activity.items.get(index)).content);
        intent.putExtra("cs_id", ((AnalyzeRecord)activity.items.get(index)).id);
        intent.putExtra("l_id", activity.lessonId);
        intent.putExtra("c_id", activity.courseId);
        intent.putExtra("cq_id", activity.questionGroupId);
        intent.putExtra("examType", activity.examType);
        intent.putExtra("singleQuest", activity.singleQuest);
        intent.putExtra("l_type", activity.lessonType);
        intent.putExtra("recordType", activity.recordType);
        intent.putExtra("balance", activity.balance);
        activity.startActivity(intent);

    }
}
