/*
 * Serves three buttons, choosing what to do by the label it was built with: the bottom next or
 * answer button, redo, or look-exam. The look-exam branch opens the exam room for this question
 * with a bottom-to-top transition.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager.analyze;

import android.content.Intent;
import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.exam.ExamRoomActivity;
import com.lorrorex.onlinestudy.config.AppState;

final class OptionDetailButtonListener implements View.OnClickListener {

    private String label;
    final OptionDetailActivty activity;

    public OptionDetailButtonListener(OptionDetailActivty activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        if ("tv_analyzeDetail_bottomNext".equals(label)) {
            // On "next", the index is advanced and the shared guide pager moves to it before this
            // screen finishes, so the page below shows the next question; for example, index 2
            // becomes pager item 3.
            if ("下一步".equals(activity.bottomNextButton.getText().toString())) {
                activity.currIndex++;
                AppState.guidePager.setCurrentItem(activity.currIndex);
                activity.finish();
            } else {
                // Otherwise the button offers the answer: the matching history record type opens
                // it at once, and any other type asks first through the dialog.
                if (!"练习历史".equals(activity.recordType)) {
                    activity.lookAnswerDialog.show();
                } else {
                    activity.jumpToParser();
                }
            }
        } else if ("重做".equals(label)) {
            // Redo just finishes this screen and returns to the one below.
            activity.finish();
        } else if ("查看考题".equals(label)) {
            Intent intent = new Intent(activity.context, ExamRoomActivity.class);
            intent.putExtra("analyseLookExam", "理清思路查看考题");
            intent.putExtra("c_id", activity.cId);
            intent.putExtra("cq_id", activity.cqId);
            intent.putExtra("l_type", activity.lType);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activityutil_layout_bottom2top_in, R.anim.activityutil_layout_bottom2top_out);

        }
    }
}
