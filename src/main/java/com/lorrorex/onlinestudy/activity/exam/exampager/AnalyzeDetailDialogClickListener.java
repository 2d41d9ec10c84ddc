/*
 * Handles the two buttons of the step screen's network prompt: ignore closes the prompt and loads
 * anyway, and open goes to the system network settings.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.parser.NetworkUtils;

//理清思路详情——Dialog——Click——Listener
 final class AnalyzeDetailDialogClickListener implements
        View.OnClickListener

{
    @Override
    public void onClick(View v) {
        if (R.id.tv_dailogOpenNet_ignore == v.getId()) {//如果是好，忽略设置网络
            activity.netDialog.dismiss();
            new AnalyzeDetailLoadTask(activity).execute();
        } else if (R.id.tv_dailogOpenNet_open == v.getId()) {//如果是现在就去设置
            // The prompt stays open here and no load is started by this branch.
            NetworkUtils.openNetworkSettings(activity.context);
        }
    }

    final AnalyzeDetailActivity activity;

    AnalyzeDetailDialogClickListener(AnalyzeDetailActivity activity) {
        this.activity = activity;
    }
}
