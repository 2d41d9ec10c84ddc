/*
 * Records the exam year chosen from three fixed options: the action tag picks the year, which is
 * saved to AppState.registerBean and sent back under "examTime" with result code 101.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.view.View;

import com.lorrorex.onlinestudy.config.AppState;

final class ExamTimeClickListener implements View.OnClickListener {

    final ExamTimeActivity activity;
    private String action;

    public ExamTimeClickListener(ExamTimeActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // An action matching none of the three tags leaves examTime at its previous value, which
        // is still saved and returned.
        if ("tv_examTime_1".equals(action)) {
            activity.examTime = "2015年";
        }
        if ("tv_examTime_2".equals(action)) {
            activity.examTime = "2016年";
        }
        if ("tv_examTime_3".equals(action)) {
            activity.examTime = "2017年";
        }
        Intent data = new Intent(activity, MoreInfoActivity.class);
        AppState.registerBean.examTime = activity.examTime;
        data.putExtra("examTime", activity.examTime);
        activity.setResult(101, data);
        activity.finish();
    }
}
