/*
 * Shows the invite-code entry screen. onCreate stores the application context in AppState and
 * keeps this activity as context. It then builds the loading dialog before wiring the views,
 * because the dialog is built from context. The next button gets an AddInviteCodeClickListener
 * that holds this activity, and two ranges of the second notice are painted red.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;

/**
 * 添加分享码
 */
public class AddInviteCode extends Activity {
	protected Context context;
	Dialog            loadingDialog;

	private void initViews() {
		this.findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
		TextView codeView = (TextView) this.findViewById(R.id.tv_code);
		codeView.setText("填写邀请码");
		this.findViewById(R.id.tv_confirmCode_next).setOnClickListener(new AddInviteCodeClickListener(this));

		TextView warningView2 = (TextView) this.findViewById(R.id.tv_iniviteMsg2);
		SpannableString rewardText = new SpannableString("2.您可以通过分享人分享给你的链接找到分享邀请码，当您注册时如正确填写分享人的邀请码，APP会自动对分享人加100财富分奖励，同时为对填写人加50财富分奖励；");
		// The offsets are character indexes into rewardText, with the end excluded. Rewording the
		// sentence moves which characters turn red, so both spans must be updated with it.
		rewardText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 54, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		rewardText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 71, 73, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		warningView2.setText(rewardText);
	}

	private void initDialog() {
		loadingDialog = new Dialog(context, R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
		// Back can cancel the dialog but a touch outside cannot, and key presses also go to
		// AddInviteCodeBackKeyListener.
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(new AddInviteCodeBackKeyListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addinvite);

		// AppState.context holds the application, not this screen.
		AppState.context = getApplicationContext();
		// Must be set before initDialog, because new Dialog(context, ...) would otherwise get
		// null.
		context = this;
		initDialog();
		initViews();
	}
}
