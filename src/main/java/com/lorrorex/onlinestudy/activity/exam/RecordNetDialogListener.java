/*
 * Handles the two buttons of ExamRecordActivity's no-network dialog. Ignore closes the dialog and
 * starts HistoryCountTask anyway. Open calls NetworkUtils.openNetworkSettings and leaves the
 * dialog showing.
 */
package com.lorrorex.onlinestudy.activity.exam;

import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.parser.NetworkUtils;

final class RecordNetDialogListener implements View.OnClickListener {

    final ExamRecordActivity activity;

    RecordNetDialogListener(ExamRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_dailogOpenNet_ignore == v.getId()) {
            activity.netDialog.dismiss();
            new HistoryCountTask(activity).execute(new Void[0]);
        } else if (R.id.tv_dailogOpenNet_open == v.getId()) {
            NetworkUtils.openNetworkSettings(activity.context);
        }
    }

}
