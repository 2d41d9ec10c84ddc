/*
 * Each exam-time option gets its own listener built with a tag. A click maps the tag to a year
 * string, stores it on the activity and returns it with result code 102.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.content.Intent;
import android.view.View;

final class AlterTimeClickListener implements View.OnClickListener {

    final AlterTimeActivity activity;

    private String clickedTag;

    public AlterTimeClickListener(final AlterTimeActivity activity, String clickedTag) {
        this.activity = activity;
        this.clickedTag = clickedTag;
    }

    @Override
    public void onClick(View clickedView) {
        // A tag matching none of the three leaves examTime as it was, and that earlier value is
        // what gets returned.
        if ("tv_examTime_1".equals(clickedTag)) {
            activity.examTime = "2015年";
        }
        if ("tv_examTime_2".equals(clickedTag)) {
            activity.examTime = "2016年";
        }
        if ("tv_examTime_3".equals(clickedTag)) {
            activity.examTime = "2017年";
        }
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.putExtra("examTime", activity.examTime);
        activity.setResult(102, intent);
        activity.finish();
    }

}
