/*
 * Handles the no-network dialog: the ignore button closes it and starts HistoryLoadTask anyway,
 * the open button shows the system network settings with the dialog left open, and other views are
 * ignored.
 */
package com.lorrorex.onlinestudy.activity.exam.record;

import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.parser.NetworkUtils;

final class HistoryNetClickListener implements View.OnClickListener {

	final HistoryCompactActivity activity;

	HistoryNetClickListener(HistoryCompactActivity historyCompactActivity) {
		this.activity = historyCompactActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dailogOpenNet_ignore:
			activity.openNetDialog.dismiss();
			// 忽略 连接服务器加载
			new HistoryLoadTask(activity).execute();
			break;
		case R.id.tv_dailogOpenNet_open:
			NetworkUtils.openNetworkSettings(activity.context);
			break;
		default:
			break;
		}
	}

}
