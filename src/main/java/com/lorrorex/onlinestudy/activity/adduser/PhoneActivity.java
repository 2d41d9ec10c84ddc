/*
 * Registration screen for a phone number and password. Its fields are package-private so that
 * listeners in other classes can reach back into them. PhoneTextWatcher fills phoneNum and starts
 * the server check that sets phoneValid. PasswordFocusListener judges the password.
 * PhoneNextClickListener needs both fields and the flag before it shows the confirmation dialog,
 * which is kept in dialog.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;

public class PhoneActivity extends Activity {
	Context context;
	EditText phoneNumEdit;
	EditText passwordEdit;
	EditText passwordConfirmEdit;
	private TextView nextButton;
	String phoneNum;
	/**
	 * This is static, so it outlives any single activity instance and is shared with
	 * CheckPhoneTask and the listeners. It stays false until a check succeeds.
	 */
	static boolean phoneValid;
	Dialog dialog;

	private void initViews() {
		findViewById(R.id.ll_back).setOnClickListener(
				new BackClickListener("返回", this));
		nextButton = (TextView) this.findViewById(R.id.tv_phone_next);
		nextButton.setOnClickListener(new PhoneNextClickListener(this, "下一步"));
		phoneNumEdit = (EditText) this.findViewById(R.id.et_phone_num);
		phoneNumEdit.addTextChangedListener(new PhoneTextWatcher(this));
		passwordEdit = (EditText) this.findViewById(R.id.et_pbone_pwd);
		passwordEdit
				.setOnFocusChangeListener(new PasswordFocusListener(this, "密码"));
		passwordConfirmEdit = (EditText) this.findViewById(R.id.et_pbone_pwd2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone);
		context = this;
		AppState.pushActivity(this);
		initViews();
	}

}
