/*
 * Handles the two buttons of the no-network dialog: ignore closes the dialog and starts the load
 * anyway, and open sends the user to the system network settings while leaving the dialog shown.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager.analyze;

import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.parser.NetworkUtils;

final class OptionDetailNetClickListener implements View.OnClickListener {

	final OptionDetailActivty activity;

	OptionDetailNetClickListener(OptionDetailActivty optionDetailActivty) {

		this.activity = optionDetailActivty;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dailogOpenNet_ignore:
			activity.netDialog.dismiss();
			// 忽略 连接服务器加载
			new OptionDetailLoadTask(activity).execute();
			break;
		case R.id.tv_dailogOpenNet_open:
			NetworkUtils.openNetworkSettings(activity.context);
			break;
		default:
			break;
		}
	}
}
