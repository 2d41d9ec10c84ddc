/*
 * Lets the user set a new password for the phone number passed in the "phone" extra, reusing the
 * registration phone layout. The number is shown read-only. ResetPwdClickListener checks the two
 * password fields, and only then does ResetPwdTask send the change to the server.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;

/**
 * @Description: 重设密码
 */

public class ResetPwdActivity extends Activity {
	protected Context context;
	EditText phoneEdit;
	EditText passwordEdit;
	EditText passwordConfirmEdit;

	private TextView nextButton;

	private void initViews() {
		findViewById(R.id.ll_back).setOnClickListener(
				new BackClickListener("返回", this));
		((TextView) findViewById(R.id.tv_title)).setText("请妥善保管密码");
		nextButton = (TextView) this.findViewById(R.id.tv_phone_next);
		nextButton
				.setOnClickListener(new ResetPwdClickListener(this, "下一步"));
		phoneEdit = (EditText) this.findViewById(R.id.et_phone_num);
		// The field is filled from the launching intent and then disabled, so the user cannot
		// change the number that ResetPwdTask sends.
		phoneEdit.setText(getIntent().getStringExtra("phone"));
		phoneEdit.setFocusable(false);
		phoneEdit.setEnabled(false);
		passwordEdit = (EditText) this.findViewById(R.id.et_pbone_pwd);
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
