/*
 * Handles the look-answer dialog. Cancel closes it, while submit calls jumpToParser, which
 * dismisses the dialog itself before opening the parser.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager.analyze;

import android.view.View;

import com.lorrorex.onlinestudy.R;

final class OptionDetailDialogListener implements View.OnClickListener {
    final OptionDetailActivty activity;

    OptionDetailDialogListener(OptionDetailActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_cancle == v.getId()) {
            activity.lookAnswerDialog.dismiss();
        } else if (R.id.tv_submit == v.getId()) {
            activity.jumpToParser();
        }
    }
}
