/*
 * Routes a tap on one login option, fixed at construction, to LoginActivity, to StageActivity, or
 * to showing the activity's phaseDialog, whose buttons GradeClickListener handles.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.view.View;

final class LoginOptionClickListener implements android.view.View.OnClickListener {
	final LoginManActivity activity;
	private String option;

	public LoginOptionClickListener(LoginManActivity loginManActivity, String option) {
		activity = loginManActivity;
		this.option = option;
	}

	public void onClick(View v) {
		// Labels must match exactly; any other label makes the tap do nothing.
		if ("登陆".equals(option)) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else if ("注册".equals(option)) {
			Intent intent = new Intent(activity, StageActivity.class);
			activity.startActivity(intent);
		} else if ("游客模式".equals(option)) {
			activity.phaseDialog.show();
		}
	}
}
