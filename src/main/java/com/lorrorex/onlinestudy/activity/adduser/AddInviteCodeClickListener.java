/*
 * Starts a new RegisterTask for the AddInviteCode screen each time the view this listener is
 * attached to is clicked.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.view.View;

/**
 * @Description: AddInviteCode页面事件监听
 */

final class AddInviteCodeClickListener implements View.OnClickListener {
	final AddInviteCode activity;

	AddInviteCodeClickListener(AddInviteCode addInviteCode) {
		activity = addInviteCode;
	}

	@Override
	public void onClick(View v) {
		new RegisterTask(activity).execute(new Void[0]);
	}
}
