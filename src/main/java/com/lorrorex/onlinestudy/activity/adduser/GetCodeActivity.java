/*
 * Sends and checks an SMS code for password recovery. onCreate reads the "phone" extra, then
 * initSms creates both Handlers and requests a code for that phone. It then registers a
 * GetCodeEventHandler, and initViews starts a GetCodeCountdownThread for the resend button.
 * onDestroy sets destroyed and unregisters that same event handler.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;

/**
 * /获取验证码
 */
public class GetCodeActivity extends Activity {
	protected Context       context;
	private GetCodeEventHandler smsListener; // 短信回调
	GetCodeHandler              smsHandler;
	GetCodeTextHandler          resendTimer;
	TextView                   reSendView; // 显示重发按钮
	EditText                   phoneCodeEdit; // 确认码文本框
	String                     phone;
	/**
	 * volatile, so that when onDestroy writes it on the main thread, the countdown thread sees the
	 * change without locking.
	 */
	volatile boolean           destroyed; // 界面已销毁，倒计时停止

	/**
	 * Both handlers exist before any SMSSDK call. smsListener is the instance later passed to SMSSDK.unregisterEventHandler
	 * in onDestroy. phone must already have been read.
	 */
	private void initSms() {
		smsHandler = new GetCodeHandler(this);
		resendTimer = new GetCodeTextHandler(this);

		SMSSDK.getVerificationCode("86", phone);
		smsListener = new GetCodeEventHandler(this);
		SMSSDK.registerEventHandler(smsListener);

		SMSSDK.getSupportedCountries();
	}

	private void initViews() {
		this.findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));

		TextView codeView = (TextView) this.findViewById(R.id.tv_code);
		codeView.setText("找回密码");

		// The next button starts hidden on this screen.
		this.findViewById(R.id.tv_confirmCode_next).setVisibility(View.INVISIBLE);
		reSendView = (TextView) this.findViewById(R.id.tv_reSend);
		reSendView.setOnClickListener(new GetCodeResendClickListener(this, "底部按钮"));
		phoneCodeEdit = (EditText) this.findViewById(R.id.et_confirm_phoneCode);
		GetCodeCountdownThread resendThread = new GetCodeCountdownThread(this);
		resendThread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the confirm-code layout; initViews sets tv_code to "找回密码" so the title fits this
		// flow.
		setContentView(R.layout.activity_confirmcode);
		this.context = this;

		AppState.pushActivity(this);

		Intent intent = this.getIntent();
		phone = intent.getStringExtra("phone");

		initSms();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set after super.onDestroy; the countdown thread polls this flag to end its loop.
		destroyed = true;
		SMSSDK.unregisterEventHandler(smsListener);
	}
}
