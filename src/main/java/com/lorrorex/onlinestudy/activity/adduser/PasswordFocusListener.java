/*
 * When the password field loses focus and its text fails the Validator check, shows a short
 * warning toast. Nothing else happens.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.view.View;

import com.lorrorex.onlinestudy.parser.Validator;

import github.toolkit.util.ToastUtil;

final class PasswordFocusListener implements View.OnFocusChangeListener {
	final PhoneActivity activity;
	private String fieldName;

	public PasswordFocusListener(PhoneActivity phoneActivity, String fieldName) {
		activity = phoneActivity;
		this.fieldName = fieldName;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Acts only when built with the "密码" field name, which is how PhoneActivity creates it.
		if ("密码".equals(fieldName)) {
			/**
			 * 验证密码错误
			 */
			if ((!activity.passwordEdit.hasFocus())
					&& !Validator.isValidUsername(activity.passwordEdit
							.getText().toString())) {
				ToastUtil.showShort(activity.context, "密码非法");
				return;
			}
		}
	}
}
