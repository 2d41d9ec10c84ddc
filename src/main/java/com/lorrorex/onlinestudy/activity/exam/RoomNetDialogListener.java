/*
 * Handles ExamRoomActivity's no-network dialog. Ignore closes it and runs RoomDataTask, which
 * falls back to cached questions when the request yields nothing. Open calls
 * NetworkUtils.openNetworkSettings.
 */
package com.lorrorex.onlinestudy.activity.exam;

import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.parser.NetworkUtils;

final class RoomNetDialogListener implements View.OnClickListener {
    final ExamRoomActivity activity;

    RoomNetDialogListener(ExamRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_dailogOpenNet_ignore == v.getId()) {
            activity.netDialog.dismiss();
            new RoomDataTask(activity).execute(new Void[0]);
        } else if (R.id.tv_dailogOpenNet_open == v.getId()) {
            NetworkUtils.openNetworkSettings(activity.context);
        }
    }

}
