/*
 * Handles the next button on PhoneActivity. Once the phone and password checks pass, it shows a
 * dialog that repeats the entered number. The dialog's confirm and change buttons are handled by
 * PhoneDialogClickListener.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;

import github.toolkit.util.ToastUtil;

final class PhoneNextClickListener implements View.OnClickListener {
	final PhoneActivity activity;
	private String action;

	public PhoneNextClickListener(PhoneActivity phoneActivity, String text) {
		activity = phoneActivity;
		action = text;
	}

	@Override
	public void onClick(View v) {
		if ("下一步".equals(action)) {
			// Depends on the flag set by CheckPhoneTask. The flag is false while a check is still
			// pending and right after any edit to the number.
			if (!PhoneActivity.phoneValid) {
				ToastUtil.showShort(activity, "手机号非法");
				return;
			}
			// Only checks that the two entries are equal. The password's own format is judged by
			// PasswordFocusListener.
			if (!activity.passwordConfirmEdit.getText().toString()
                    .equals(activity.passwordEdit.getText().toString())) {
				ToastUtil.showShort(activity, "两次密码输入不一致");
				return;
			}

			// Stored on the activity, where the dialog button listeners that receive the activity
			// can reach it.
			activity.dialog = new Dialog(activity.context,
					R.style.dialog_showPhoneNum);
			View popWndView = LayoutInflater.from(activity.context).inflate(
					R.layout.layout_dialog_show_phone, null);

			popWndView.findViewById(R.id.tv_dialogShowPhone_submit)
					.setOnClickListener(
							new PhoneDialogClickListener(activity, "确认"));
			popWndView.findViewById(R.id.tv_dialogShowPhone_alter)
					.setOnClickListener(
							new PhoneDialogClickListener(activity, "修改"));
			((TextView) popWndView.findViewById(R.id.tv_dialog_showPhone))
					.setText(activity.phoneNumEdit.getText().toString());
			activity.dialog.setContentView(popWndView);
			activity.dialog.setCanceledOnTouchOutside(false);
			activity.dialog.show();
		}

	}
}
