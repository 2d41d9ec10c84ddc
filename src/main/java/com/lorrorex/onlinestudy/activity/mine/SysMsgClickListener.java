/*
 * Handles the two buttons of the no-network dialog on the system-message screen. Ignore closes the
 * dialog and loads the messages anyway. Open jumps to the network settings and leaves the dialog
 * showing.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.parser.NetworkUtils;

final class SysMsgClickListener implements View.OnClickListener {

    final SysMsgActivity activity ;

    SysMsgClickListener(SysMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_dailogOpenNet_ignore == v.getId()) {
            activity.networkDialog.dismiss();
            SysMsgTask sysMsgTask = new SysMsgTask(activity);
            sysMsgTask.execute();
        } else if (R.id.tv_dailogOpenNet_open == v.getId()) {
            NetworkUtils.openNetworkSettings(activity.context);
        }
    }
}
