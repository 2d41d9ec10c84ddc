/*
 * Reacts to the no-network dialog's buttons: ignore dismisses it and runs CheckDetailLoadTask
 * regardless, and open launches the network settings screen while the dialog stays up. Other views
 * do nothing.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager.check;

import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.parser.NetworkUtils;

final class CheckDetailNetClickListener implements View.OnClickListener {

	final CheckDetailActivity activity;

	CheckDetailNetClickListener(CheckDetailActivity checkDetailActivity) {
		this.activity = checkDetailActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dailogOpenNet_ignore:
			activity.openNetDialog.dismiss();
			// 忽略 连接服务器加载
			new CheckDetailLoadTask(activity).execute();
			break;
		case R.id.tv_dailogOpenNet_open:
			NetworkUtils.openNetworkSettings(activity.context);
			break;
		default:
			break;
		}
	}

}
