/*
 * Handles the two buttons of PhoneActivity's dialog. "确认" copies the phone number, used as both
 * phone and user name, and the typed password into AppState.registerBean, then opens
 * ConfirmCodeActivity. "修改" only closes the dialog so the entries can be changed.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.view.View;

import com.lorrorex.onlinestudy.config.AppState;

final class PhoneDialogClickListener implements android.view.View.OnClickListener {
	final PhoneActivity activity;
	private String action;

	public PhoneDialogClickListener(PhoneActivity phoneActivity, String action) {
		activity = phoneActivity;
		this.action = action;
	}

	public void onClick(View view) {
		if ("确认".equals(action)) {
			activity.dialog.dismiss();
			Intent intent = new Intent(activity, ConfirmCodeActivity.class);
			AppState.registerBean.phone = activity.phoneNumEdit.getText().toString();
			AppState.registerBean.userName = activity.phoneNumEdit.getText().toString();
			AppState.registerBean.password = activity.passwordEdit.getText().toString();
			activity.startActivity(intent);
		} else if ("修改".equals(action)) {
			activity.dialog.dismiss();
		}
	}
}
