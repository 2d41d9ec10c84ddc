/*
 * Checks the phone number again after every edit, starting a CheckPhoneTask whenever the text
 * looks like a phone number.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorrorex.onlinestudy.parser.UrlUtil;
import com.lorrorex.onlinestudy.parser.Validator;

final class PhoneTextWatcher implements TextWatcher {
	final PhoneActivity activity;

	PhoneTextWatcher(PhoneActivity phoneActivity) {
		activity = phoneActivity;
	}

	@Override
	public void afterTextChanged(Editable phoneNum) {
		// Reset on every edit, so an earlier success never carries over to changed text. Text that
		// fails isPhoneNumber stays invalid without any request being sent.
		PhoneActivity.phoneValid = false;
		if (Validator.isPhoneNumber(activity.phoneNumEdit.getText().toString())) {
			activity.phoneNum = UrlUtil
					.encodeUrl(activity.phoneNumEdit.getText().toString());
			new CheckPhoneTask(activity).execute();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
