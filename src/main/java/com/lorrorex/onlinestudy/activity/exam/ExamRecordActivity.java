/*
 * Shows a screen with two rows, "练习历史" and "错题浏览", each handled by a HistoryClickListener that
 * carries its label. On creation it builds a network prompt and a loading dialog and wires the
 * clicks. It then starts HistoryCountTask if the device is online, or shows the network prompt if
 * it is not.
 */
package com.lorrorex.onlinestudy.activity.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;
import com.lorrorex.onlinestudy.parser.NetworkUtils;

public class ExamRecordActivity extends Activity {
	Context context;
	Dialog netDialog;
	Dialog loadingDialog;

	private void initClickListeners() {
		findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
		findViewById(R.id.rl_more_history).setOnClickListener(new HistoryClickListener(this, "练习历史"));
		findViewById(R.id.rl_more_error_look).setOnClickListener(new HistoryClickListener(this, "错题浏览"));
	}

	private void initNetDialog() {
		// Uses context, so onCreate must assign it before calling this.
		netDialog = new Dialog(context, R.style.dialog_quit);
		netDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		netDialog.setContentView(R.layout.layout_dialog_opennet);
		netDialog.findViewById(R.id.tv_dailogOpenNet_ignore).setOnClickListener(
				new RecordNetDialogListener(this));
		netDialog.findViewById(R.id.tv_dailogOpenNet_open).setOnClickListener(
				new RecordNetDialogListener(this));
		netDialog.setCanceledOnTouchOutside(false);
		netDialog.setOnKeyListener(new RecordKeyListener(this));
	}

	private void initLoadingDialog() {
		loadingDialog = new Dialog(context, R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
		// The back key can cancel it but a touch outside cannot; key presses also reach
		// RecordKeyListener.
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(new RecordKeyListener(this));
	}

	private void checkNetworkAndLoad() {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			netDialog.show();
		} else if (NetworkUtils.isNetworkAvailable(context)) {
			new HistoryCountTask(this).execute();
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_exam_moreinfo);
		context = this;
		AppState.context = getApplicationContext();
		// Both dialogs are built before checkNetworkAndLoad, which may show netDialog.
		initNetDialog();
		initLoadingDialog();
		initClickListeners();
		checkNetworkAndLoad();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Dismissed here so neither dialog's window outlives the activity.
		netDialog.dismiss();
		loadingDialog.dismiss();
	}
}
