/*
 * Entry screen with three options: visitor mode, login and register. Each button gets a
 * LoginOptionClickListener with its own label. onCreate first builds phaseDialog, whose "中考" and
 * "高考" choices each get a GradeClickListener, and then wires the buttons. onDestroy sets
 * AppState.registerBean to null and asks for a garbage collection.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;

/**
 * 登陆人，游客模式
 */
public class LoginManActivity extends Activity {
	Dialog  phaseDialog;
	private Context context;

	private void initPhaseDialog() {
		phaseDialog = new Dialog(context, R.style.dialog_quit);
		phaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Inflated with no parent, so the layout params on the XML root are not applied when it is
		// inflated.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_phase, null);
		view.findViewById(R.id.tv_phase1).setOnClickListener(new GradeClickListener(this, "中考"));
		view.findViewById(R.id.tv_phase2).setOnClickListener(new GradeClickListener(this, "高考"));
		phaseDialog.setContentView(view);
	}

	private void initViews() {
		this.findViewById(R.id.tv_visitor).setOnClickListener(new LoginOptionClickListener(this, "游客模式"));
		this.findViewById(R.id.tv_login).setOnClickListener(new LoginOptionClickListener(this, "登陆"));
		this.findViewById(R.id.tv_register).setOnClickListener(new LoginOptionClickListener(this, "注册"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loginman);
		this.context = this;
		AppState.context = getApplicationContext();
		AppState.pushActivity(this);

		initPhaseDialog();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Once this activity is destroyed, any code that reads AppState.registerBean sees null
		// until it is set again.
		AppState.registerBean = null;

		// Only a request; the VM may run a collection later or not at all.
		System.gc();
	}
}
