/*
 * Requests an SMS verification code for the number in the phone extra and lets the user type it
 * in. initSms creates ConfirmCodeHandler and CountdownHandler and registers SmsEventHandler with
 * SMSSDK, which forwards each result to ConfirmCodeHandler. A CountdownThread started in initViews
 * drives the resend countdown, and onDestroy sets destroyed and unregisters the SMS handler.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;

/**
 * 验证码获取提交界面
 */
public class ConfirmCodeActivity extends Activity {

	protected Context context;

	// 事件处理器
	private SmsEventHandler smsHandler; // 短信反馈处理
	ConfirmCodeHandler smsResultHandler; // 接收短信事件消息
	CountdownHandler countdownHandler;

	String phone; // 输入的手机号码

	EditText codeEditText; // 输入验证码区域

	TextView resendText; // 倒计时区域

	Dialog loadingDialog; // 加载对话框

	/**
	 * Volatile, so the value written on the main thread in onDestroy is visible to other threads
	 * without locking.
	 */
	volatile boolean destroyed; // 界面已销毁，倒计时停止

	/**
	 * 初始化短信验证
	 */
	private void initSms() {
		// Must be assigned before SmsEventHandler is registered, because afterEvent sends straight
		// to this handler and would throw on null.
		smsResultHandler = new ConfirmCodeHandler(this);
		countdownHandler = new CountdownHandler(this);
		SMSSDK.getVerificationCode("86", phone); // 86：中国区号
		smsHandler = new SmsEventHandler(this); // 事件结果处理
		SMSSDK.registerEventHandler(smsHandler);
		SMSSDK.getSupportedCountries();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
		((TextView) findViewById(R.id.tv_code)).setText("找回密码");
		findViewById(R.id.tv_confirmCode_next).setVisibility(View.INVISIBLE);
		resendText = (TextView) findViewById(R.id.tv_reSend);
		resendText.setOnClickListener(new ConfirmCodeClickListener(this, "底部按钮"));
		codeEditText = (EditText) findViewById(R.id.et_confirm_phoneCode);

		// initViews runs after initSms in onCreate, so countdownHandler is already assigned when
		// this thread is created.
		new CountdownThread(this).start(); // 启动倒计时
	}

	/**
	 * 初始化加载对话框
	 */
	private void initDialog() {
		// Uses context, so initDialog must run after onCreate assigns it.
		loadingDialog = new Dialog(context, R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle); // 设置layout
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		loadingDialog.setCanceledOnTouchOutside(false);
		// Key events while the dialog is showing go to ConfirmCodeKeyListener.
		loadingDialog.setOnKeyListener(new ConfirmCodeKeyListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_confirmcode);

		context = this;

		AppState.pushActivity(this);

		// 获得手机号码
		phone = getIntent().getStringExtra("phone");

		initSms();
		initDialog();
		initViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Unregistering stops SMSSDK calling afterEvent, which would otherwise keep posting to the
		// handler of a finished screen.
		SMSSDK.unregisterEventHandler(smsHandler);
	}

}
