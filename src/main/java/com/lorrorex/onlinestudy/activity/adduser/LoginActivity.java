/*
 * Login screen. onCreate stores the application context in AppState, keeps this activity as
 * context and pushes it onto AppState's activity list. It then builds the loading dialog and wires
 * the buttons. bt_login gets a LoginClickListener labelled "登陆" and tv_forgetPwd one labelled
 * "忘记密码". Both listeners receive this activity.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.BaseActivity;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity {
	public Context  context;
	EditText        phoneEdit;
	EditText         pwdEdit;
	Dialog             loadingDialog;
	private void initViews() {
		this.findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
		this.findViewById(R.id.bt_login).setOnClickListener(new LoginClickListener(this, "登陆"));
		this.findViewById(R.id.tv_forgetPwd).setOnClickListener(new LoginClickListener(this, "忘记密码"));
		phoneEdit = (EditText) this.findViewById(R.id.et_phone);
		pwdEdit = (EditText) this.findViewById(R.id.et_pwd);
	}

	private void initDialog() {
		loadingDialog = new Dialog(context, R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		loadingDialog.setCanceledOnTouchOutside(false);
		// Back may cancel the dialog but a touch outside cannot, and key presses also go to
		// LoginBackKeyListener.
		loadingDialog.setOnKeyListener(new LoginBackKeyListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		AppState.context = getApplicationContext();
		// Must be set before initDialog, because the Dialog is built from context.
		this.context = this;
		AppState.pushActivity(this);
		initDialog();
		initViews();
	}
}
