/*
 * Runs the SMS-code step of registration. onCreate takes the phone from AppState.registerBean and
 * requests a code for it, then registers a ConfirmCodeEventHandler with SMSSDK. It builds the
 * loading dialog and starts a ConfirmCodeCountdownThread for the resend button. Both Handlers are
 * created before any of these calls, and the next button starts invisible. onDestroy sets
 * destroyed and unregisters the same event handler it registered.
 */
package com.lorrorex.onlinestudy.activity.adduser;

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
 * 验证码
 */
public class ConfirmCodeActivity extends Activity {
	/**
	 * This same instance is registered in initSms and passed to SMSSDK.unregisterEventHandler in onDestroy; replacing it
	 * would leave the first one registered.
	 */
	private ConfirmCodeEventHandler smsListener;
	Dialog                          loadingDialog;
	/**
	 * volatile, so that when onDestroy writes it on the main thread, the countdown thread sees the
	 * change without locking.
	 */
	volatile boolean                destroyed; // 界面已销毁，倒计时停止
	Context                         context;
	ConfirmCodeHandler              smsHandler;
	ConfirmCodeTextHandler          resendTimer;
	TextView                        reSendView;
	EditText                        phoneCodeEdit;
	String                          phone;                                                                 // 电话号

	private void initSms() {
		smsListener = new ConfirmCodeEventHandler(this);
		SMSSDK.registerEventHandler(smsListener);
		SMSSDK.getSupportedCountries();
	}

	private void initPhone() {
		// registerBean must be filled by an earlier screen; if it is null, reading phone throws a
		// NullPointerException here.
		phone = AppState.registerBean.phone;
		SMSSDK.getVerificationCode("86", phone);
	}

	private void initViews() {
		this.findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
		this.findViewById(R.id.tv_confirmCode_next).setOnClickListener(new ConfirmCodeClickListener(this, "下一步"));
		this.findViewById(R.id.tv_confirmCode_next).setVisibility(View.INVISIBLE);
		reSendView = (TextView) this.findViewById(R.id.tv_reSend);
		reSendView.setOnClickListener(new ConfirmCodeClickListener(this, "底部按钮"));
		phoneCodeEdit = (EditText) this.findViewById(R.id.et_confirm_phoneCode);
		ConfirmCodeCountdownThread resendThread = new ConfirmCodeCountdownThread(this);
		resendThread.start();
	}

	private void initDialog() {
		loadingDialog = new Dialog(context, R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		loadingDialog.setCanceledOnTouchOutside(false);

		loadingDialog.setOnKeyListener(new ConfirmCodeBackKeyListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirmcode);
		AppState.pushActivity(this);

		// Set before initDialog, which builds the Dialog from context.
		context = this;
		smsHandler = new ConfirmCodeHandler(this);
		resendTimer = new ConfirmCodeTextHandler(this);
		initPhone();
		initSms();
		initDialog();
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
