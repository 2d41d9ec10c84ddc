/*
 * Handles the Next button on AlterPhoneNumActivity: it checks the typed number with Validator and,
 * if valid, starts ConfirmCodeActivity with it as the phone extra; otherwise it shows a short
 * toast.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.content.Intent;
import android.view.View;

import com.lorrorex.onlinestudy.parser.Validator;

/**
 * 手机号码界面按钮事件监听
 */
final class PhoneNextListener implements View.OnClickListener {

	final AlterPhoneNumActivity owner;
	private String buttonText;

	public PhoneNextListener(AlterPhoneNumActivity owner, String text) {
		super();
		this.owner = owner;
		this.buttonText = text;
	}

	@Override
	public void onClick(View v) {
		// The label given at construction chooses the action; with any other label a click does
		// nothing.
		if ("下一步".equals(buttonText)) {
			String phone = owner.phoneEditText.getText().toString();

			if (!Validator.isPhoneNumber(phone)) {
				github.toolkit.util.ToastUtil.showShort(owner.activityContext, "非法手机号");
			} else {
				Intent intent = new Intent(owner.activityContext, ConfirmCodeActivity.class);
				intent.putExtra("phone", owner.phoneEditText.getText().toString()); // 保存输入的phone
				owner.startActivity(intent);
			}
		}
	}

}
