/*
 * Handles the two no-network buttons on the analysis screen. Ignore closes the dialog and starts a
 * new ExploreLoadTask; Open shows the network settings and keeps the dialog up.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager.analyze;

import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.parser.NetworkUtils;

final class ExploreNetDialogListener implements View.OnClickListener {
    final ExploreActivity activity;

    ExploreNetDialogListener(ExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_dailogOpenNet_ignore == v.getId()) {
            activity.netDialog.dismiss();
            new ExploreLoadTask(activity).execute();
        } else if (R.id.tv_dailogOpenNet_open == v.getId()) {
            NetworkUtils.openNetworkSettings(activity.context);
        }
    }
}
