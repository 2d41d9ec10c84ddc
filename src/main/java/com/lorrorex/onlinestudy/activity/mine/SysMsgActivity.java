/*
 * Lists system messages, fetched by SysMsgTask when the network is up. onCreate builds a network
 * prompt dialog and a loading dialog, then the views, and finally checks connectivity: offline it
 * shows the prompt, whose ignore and open buttons both go to SysMsgClickListener; online it starts
 * SysMsgTask. Both dialogs share SysMsgKeyListener for key events.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.parser.NetworkUtils;
import com.lorrorex.onlinestudy.ui.BackClickListener;

/**
 * 系统消息查看界面
 */
public class SysMsgActivity extends Activity {

	Context context;

	Dialog loadingDialog; // 加载对话框
	Dialog networkDialog; // 网络设置对话框

	ListView listView;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// 返回键设置
		findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
		listView = (ListView) findViewById(R.id.lv);
	}

	/**
	 * 初始化网络状态对话框
	 */
	private void initNetworkDialog() {
		networkDialog = new Dialog(context, R.style.dialog_quit);
		networkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置不带标题
		networkDialog.setContentView(R.layout.layout_dialog_opennet); // 设置layout

		// 设置可点击的按钮
		networkDialog.findViewById(R.id.tv_dailogOpenNet_ignore).setOnClickListener(new SysMsgClickListener(this));
		networkDialog.findViewById(R.id.tv_dailogOpenNet_open).setOnClickListener(new SysMsgClickListener(this));

		networkDialog.setCanceledOnTouchOutside(false);
		networkDialog.setOnKeyListener(new SysMsgKeyListener(this));

	}

	/**
	 * 初始化加载对话框
	 */
	private void initLoadingDialog() {
		loadingDialog = new Dialog(context, R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle); // 设置layout
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(new SysMsgKeyListener(this));
	}

	/**
	 * 检查网络状况
	 */
	private void checkNetwork() {
		// Offline, only the prompt is shown and no task starts; otherwise a new SysMsgTask is
		// created and executed on each call.
		if (!NetworkUtils.isNetworkAvailable(context))
			networkDialog.show();
		else if (NetworkUtils.isNetworkAvailable(context))
			new SysMsgTask(this).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mine_sysmsg);
		this.context = this;
		// AppState.context is shared state; it gets the application context, whose lifetime is not
		// tied to this screen.
		AppState.context = getApplicationContext();

		// Dialogs and views are built before checkNetwork, which either shows networkDialog or
		// starts a task that may use listView and loadingDialog.
		initNetworkDialog();
		initLoadingDialog();
		initViews();
		checkNetwork();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// networkDialog is always built in onCreate, so it is non-null here; dismissing keeps a
		// showing prompt from outliving the activity's window.
		networkDialog.dismiss();
	}

}
