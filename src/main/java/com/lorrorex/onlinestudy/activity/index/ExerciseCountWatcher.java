/*
 * Checks the exercise count typed on the settings screen and saves it to preferences only when it
 * is a number from 1 to 10. The back control is hidden on every edit and shown again only after a
 * valid count is saved.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.Validator;
import github.toolkit.util.ToastUtil;

final class ExerciseCountWatcher implements TextWatcher {

    final SettingActivity activity;

    ExerciseCountWatcher(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Hiding here and re-showing only in the valid branch of afterTextChanged keeps the
        // control hidden while the field holds an unsaved or rejected value.
        activity.findViewById(R.id.ll_back).setVisibility(View.INVISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            ToastUtil.showShort(activity.context, "练习题数，≥ 1");
        }
        if (!TextUtils.isEmpty(s.toString()) && !Validator.isNumeric(s.toString())) {
            ToastUtil.showShort(activity.context, "练习题数，非法");
        }
        else if (Validator.isNumeric(s.toString())) {
            // Example: "12" is numeric but above 10, so a toast shows and the stored count keeps
            // its old value; "7" is saved and the back control reappears.
            int taskNum = Integer.parseInt(s.toString());
            // only 1 to 10 exercises are accepted
            if (taskNum > 0 && taskNum <= 10) {
                UserPrefs.setTaskNum(taskNum);
                activity.findViewById(R.id.ll_back).setVisibility(View.VISIBLE);
            }
            else {
                ToastUtil.showShort(activity.context, "练习题数，≤ 10");
            }
        }
    }

}
