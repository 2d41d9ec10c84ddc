/*
 * Handles the two buttons of the solution list's network prompt: ignore closes the prompt and
 * loads anyway, and open goes to the system network settings.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.parser.NetworkUtils;

 //理清思路——设置网络
 final class AnalyzeCompactDialogClickListener implements
        View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (R.id.tv_dailogOpenNet_ignore == v.getId()) {//如果是好，忽略设置网络
            activity.netDialog.dismiss();
            new AnalyzeCompactLoadTask(activity).execute();
        } else if (R.id.tv_dailogOpenNet_open == v.getId()) {//如果是现在就去设置
            // The prompt stays open here and no load is started by this branch.
            NetworkUtils.openNetworkSettings(activity.context);
        }
    }

    final AnalyzeCompactActivity activity;

    AnalyzeCompactDialogClickListener(AnalyzeCompactActivity activity) {
        this.activity = activity;
    }
}
