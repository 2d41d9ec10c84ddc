/*
 * Shows the solution list of one question group and opens a step-by-step detail screen for a
 * tapped row. onCreate reads the ids from the intent, builds the network prompt and the loading
 * dialog, and sets up the list. It then either shows the prompt or starts AnalyzeCompactLoadTask.
 * The task shows the loading dialog, fetches the list or a cached copy, and hands the text to
 * showData on the main thread. The listeners in this package read and write the package-private
 * fields here, so those fields are state shared by this activity, its load task and its click
 * handlers.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.AnalyzeCompactAdapter;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;
import com.lorrorex.onlinestudy.parser.NetworkUtils;
import com.lorrorex.onlinestudy.parser.coach.SolutionParser;

import java.util.ArrayList;
import java.util.List;

public class AnalyzeCompactActivity extends FragmentActivity {
	//设置界面相关
	private ListView listView;
	private AnalyzeCompactAdapter adapter;

	//数据相关
	List items;
	int courseId;
	int questionGroupId;
	int lessonId;
	String recordType;
	String lessonType;
	String examType;
	boolean singleQuest;
	/**
	 * One flag per loaded item, in item order, set true once its row has been tapped; the item
	 * listener indexes it by row position, so it must stay as long as items.
	 */
	List checkedFlags;
	/**
	 * Count of items after the leading run of tapped rows; it is recomputed on each tap and passed
	 * to the detail screen.
	 */
	int balance;

	//公共资源相关
	Dialog netDialog;
	Dialog loadingDialog;
	Context context;

	/**
	 * 显示数据
	 */
    final void showData(String result) {
		// Null or empty text, as from a failed load or a rejected user id, leaves the list as it
		// is.
		if(result!=null&&result.length()>0){
			items = SolutionParser.parseSolutions(result);
			if(items!=null&&items.size()>0){
				// Flags are appended, not reset, so each call adds one false per parsed item
				// alongside the rows it adds.
				for (int i = 0; i < items.size(); i++) {
					checkedFlags.add(false);
				}
				adapter.addItems(items);
			}
		}
	}

	/**
	 * 初始化界面
	 */
	private void initViews(){

		findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
		((TextView)findViewById(R.id.tv_title)).setText("理清思路");
		listView= (ListView) findViewById(R.id.lv);
		adapter = new AnalyzeCompactAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AnalyzeCompactItemClickListener(this));
	}

	/**
	 * 初始化网络提示对话框
	 */
	private void initNetDialog() {
		netDialog = new Dialog(context,R.style.dialog_quit);
		netDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		netDialog.setContentView(R.layout.layout_dialog_opennet);

		netDialog.findViewById(R.id.tv_dailogOpenNet_ignore).setOnClickListener(new AnalyzeCompactDialogClickListener(this));
		netDialog.findViewById(R.id.tv_dailogOpenNet_open).setOnClickListener(new AnalyzeCompactDialogClickListener(this));

		netDialog.setCanceledOnTouchOutside(false);
		netDialog.setOnKeyListener(new AnalyzeCompactKeyListener(this));
	}

	/**
	 * 初始化加载的等待对话框
	 */
	private void initLoadingDialog() {
		loadingDialog = new Dialog(context, R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(new AnalyzeCompactKeyListener(this));
	}

	/**
	 * 检查网络并且加载数据
	 */
	private void checkNetworkAndLoad() {
		// Without a connection the prompt is shown instead; its ignore button still starts the
		// task, which can fall back to the cached copy.
		if (!NetworkUtils.isNetworkAvailable(context)){//如果没有连网
			netDialog.show();
		} else if (NetworkUtils.isNetworkAvailable(context)) {//如果已经连网
			new AnalyzeCompactLoadTask(this).execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_analyzecompact);
		AppState.pushActivity(this);
		AppState.context = getApplicationContext();
		context = this;

		//获得初始化数据
		courseId = getIntent().getIntExtra("c_id", 0);
		questionGroupId = getIntent().getIntExtra("cq_id", 0);
		lessonId = getIntent().getIntExtra("l_id", 0);
		lessonType = getIntent().getStringExtra("l_type");
		examType = getIntent().getStringExtra("examType");
		recordType = getIntent().getStringExtra("recordType");
		singleQuest = getIntent().getBooleanExtra("singleQuest", true);
		checkedFlags = checkedFlags == null ? new ArrayList() : checkedFlags;

		// Order matters: both dialogs must exist before checkNetworkAndLoad, which at once shows
		// the prompt or starts the task that shows the loading dialog, and the adapter from
		// initViews must exist before showData runs.
		initNetDialog();
		initLoadingDialog();
		initViews();
		checkNetworkAndLoad();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the network prompt and the loading dialog if still showing, so their windows do
		// not outlive the activity.
		netDialog.dismiss();
		loadingDialog.dismiss();
	}

}
