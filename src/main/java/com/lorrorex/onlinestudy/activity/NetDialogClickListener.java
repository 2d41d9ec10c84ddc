/*
 * Handles the two buttons of IndexActivity's no-network dialog. Ignore dismisses the dialog and
 * still starts a SidebarLoadTask. Open calls NetworkUtils.openNetworkSettings and leaves the
 * dialog showing.
 */
package com.lorrorex.onlinestudy.activity;

import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.parser.NetworkUtils;

final class NetDialogClickListener implements View.OnClickListener {
    final IndexActivity activity;

    NetDialogClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_dailogOpenNet_ignore == v.getId()) {
            activity.netDialog.dismiss();
            new SidebarLoadTask(activity).execute();
        } else if (R.id.tv_dailogOpenNet_open == v.getId()) {
            NetworkUtils.openNetworkSettings(activity.context);
        }
    }
}
