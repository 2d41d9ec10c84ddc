/*
 * Shows the phone number passed in the phone extra for editing and hands the Next click to
 * PhoneNextListener, which validates it and opens the confirm-code screen. The activity registers
 * itself with AppState and exposes its context and edit field as fields for that listener.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;

/**
 * 修改手机号码界面
 */
public class AlterPhoneNumActivity extends Activity {

	public Context activityContext;

	EditText phoneEditText; // 输入区域

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_forgetpwd); // 复用忘记密码界面

		// PhoneNextListener reads activityContext and phoneEditText directly, so both must be set
		// in onCreate before any click can arrive.
		activityContext = this;

		AppState.pushActivity(this);

		// 加载信息
		String phone = getIntent().getStringExtra("phone");
		phoneEditText = (EditText) findViewById(R.id.et_phone);
		phoneEditText.setText(phone);

		View backBtn = findViewById(R.id.ll_back);
		backBtn.setOnClickListener(new BackClickListener("返回", this));
		View nextBtn = findViewById(R.id.tv_next);
		nextBtn.setOnClickListener(new PhoneNextListener(this, "下一步"));
	}

}
