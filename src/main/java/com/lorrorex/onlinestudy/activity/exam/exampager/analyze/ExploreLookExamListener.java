/*
 * Opens the exam room for the analysis screen's course, question and lesson type. The launch
 * carries an extra marking it as coming from this screen and uses a bottom-to-top transition.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager.analyze;

import android.content.Intent;
import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.exam.ExamRoomActivity;

final class ExploreLookExamListener implements View.OnClickListener {
    final ExploreActivity activity;
    private String label;

    public ExploreLookExamListener(ExploreActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // This acts only when the listener was built with this exact label, which is the one
        // ExploreActivity passes.
        if ("查看考题".equals(label)) {
            Intent intent = new Intent(activity.context, ExamRoomActivity.class);
            intent.putExtra("analyseLookExam", "理清思路查看考题");
            intent.putExtra("c_id", activity.cId);
            intent.putExtra("cq_id", activity.cqId);
            intent.putExtra("l_type", activity.lType);
            activity.startActivity(intent);
            // Called right after startActivity so that this pair of animations replaces the
            // default transition.
            activity.overridePendingTransition(R.anim.activityutil_layout_bottom2top_in, R.anim.activityutil_layout_bottom2top_out);

        }
    }
}
