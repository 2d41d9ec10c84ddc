/*
 * Handles the two buttons of the no-network dialog. Ignore closes the dialog and loads anyway;
 * Open shows the network settings and leaves the dialog up.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.parser.NetworkUtils;

final class CheckCompactNetDialogListener implements View.OnClickListener {

    final CheckCompactActivity activity;

    CheckCompactNetDialogListener(CheckCompactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_dailogOpenNet_ignore == v.getId()) {
            activity.netDialog.dismiss();
            // A fresh task is needed on each tap, because an AsyncTask instance can be executed
            // only once.
            new CheckCompactLoadTask(activity).execute();
        } else if (R.id.tv_dailogOpenNet_open == v.getId()) {
            NetworkUtils.openNetworkSettings(activity.context);
        }
    }
}
