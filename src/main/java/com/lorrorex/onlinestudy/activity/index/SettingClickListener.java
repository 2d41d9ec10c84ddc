/*
 * One listener class serves several settings rows, and each instance is told apart by its label.
 * Four labels open a picker screen for a result, using the matching request code held by the
 * activity. The two count labels step the exercise-count field up or down in place instead. Each
 * change to that field then goes through ExerciseCountWatcher, which checks and saves it.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class SettingClickListener implements View.OnClickListener {

    final SettingActivity activity;

    private String label;

    public SettingClickListener(final SettingActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View clickedView) {
        Intent intent = null;
        int requestCode = 0;
        if ("修改学段".equals(label)) {
            intent = new Intent(activity.context, AlterPhaseActivity.class);
            requestCode = activity.phaseRequest;
        }
        else if ("修改学校".equals(label)) {
            intent = new Intent(activity.context, AlterSchoolActivity.class);
            requestCode = activity.schoolRequest;
        }
        else if ("修改时间".equals(label)) {
            intent = new Intent(activity.context, AlterTimeActivity.class);
            requestCode = activity.timeRequest;
        }
        else if ("修改考区".equals(label)) {
            intent = new Intent(activity.context, AlterAreaActivity.class);
            // The area picker learns its exam from the left label set by LoadUserInfoTask: "选择考区"
            // sends "高考", "选择城市" sends "中考", and any other text sends no extra.
            if ("选择考区".equals(activity.areaLeftText.getText().toString())) {
                intent.putExtra("phaseName", "高考");
            }
            if ("选择城市".equals(activity.areaLeftText.getText().toString())) {
                intent.putExtra("phaseName", "中考");
            }
            requestCode = activity.areaRequest;
        }
        else if ("题目数_add".equals(label)) {
            int taskNum = 0;
            String taskStr = activity.taskNumEdit.getText().toString();
            if (!TextUtils.isEmpty(taskStr)) {
                taskNum = Integer.parseInt(taskStr);
            }
            // Increment stops at 10: 9 becomes 10, 10 stays 10, and an empty field counts as 0 and
            // becomes 1.
            if (taskNum <= 9) {
                activity.taskNumEdit.setText(String.valueOf(++taskNum));
            }
            return;
        }
        else if ("题目数_dec".equals(label)) {
            int taskNum = 0;
            String taskStr = activity.taskNumEdit.getText().toString();
            if (!TextUtils.isEmpty(taskStr)) {
                taskNum = Integer.parseInt(taskStr);
            }
            // Decrement stops at 1: 2 becomes 1, while 1 or an empty field is left unchanged.
            if (taskNum >= 2) {
                activity.taskNumEdit.setText(String.valueOf(--taskNum));
            }
            return;
        }
        // Reached only by the four picker labels, because both count branches return early.
        activity.startActivityForResult(intent, requestCode);
    }

}
