/*
 * Opens ExamRoomActivity from the step pages so the question can be viewed, passing a marker extra
 * plus the course id, question group id and lesson type, and slides the new screen up from the
 * bottom.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.content.Intent;
import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.exam.ExamRoomActivity;

//理清思路——“查看考题”——LookExamListener

 class AnalyzeDetailLookExamListener implements
        View.OnClickListener {

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ExamRoomActivity.class);
        intent.putExtra("analyseLookExam", "理清思路查看考题");
        intent.putExtra("c_id", activity.courseId);
        intent.putExtra("cq_id", activity.questionGroupId);
        intent.putExtra("l_type", activity.lessonType);
        activity.startActivity(intent);
        // Must come right after startActivity so these animations apply to that transition.
        activity.overridePendingTransition(R.anim.activityutil_layout_bottom2top_in,
                R.anim.activityutil_layout_bottom2top_out);

    }

    final AnalyzeDetailActivity activity;

    AnalyzeDetailLookExamListener(AnalyzeDetailActivity activity) {
        this.activity = activity;
    }
}
