package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.onlinestudy.activity.exam.result.ExamParserActivity;

import java.io.Serializable;

final class ExamResultItemClickListener implements AdapterView.OnItemClickListener {
    final ExamResultActivity activity;

    ExamResultItemClickListener(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, ExamParserActivity.class);
        // questionIds run parallel to the list rows; courseIds too in single-question mode, while
        // multi-question mode has one course for all rows. The casts select the Serializable
        // overload of putExtra for the raw list elements.
        intent.putExtra("c_id", (Serializable) activity.courseIds.get(activity.singleQuest ? position : 0));
        intent.putExtra("cq_id", (Serializable) activity.questionIds.get(position));
        intent.putExtra("singleQuest", activity.singleQuest);
        intent.putExtra("l_type", activity.lessonType);
        activity.startActivity(intent);
    }
}
