/*
 * Shows the marked result of an exam: the time used, how many answers were right out of how many,
 * and a grid with one numbered cell per answer. onCreate reads the course and question id lists,
 * the lesson type and the exam title from the intent, then builds the loading dialog and the grid.
 * ExamResultLoadTask is started only when the device is online and both lists are non-empty.
 * showResult parses the returned JSON into the header texts and the grid adapter.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.AnswerResultAdapter;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.ui.BackClickListener;
import com.lorrorex.onlinestudy.bean.answer.AnswerMark;
import com.lorrorex.onlinestudy.parser.NetworkUtils;
import com.lorrorex.onlinestudy.view.InnerGridView;

import github.toolkit.util.JsonUtil;
import github.toolkit.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamResultActivity extends Activity {
	//公共资源相关
	Context context;
	Dialog loadingDialog;

	//设置界面相关
	private InnerGridView gridView;
	private AnswerResultAdapter adapter;

	//数据相关
	ArrayList courseIds;
	ArrayList questionIds;
	String lessonType;
	private String examTitle;
	boolean singleQuest;

	/**
	 * 初始化界面
	 */
	private void initViews() {
		findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
		gridView = (InnerGridView) findViewById(R.id.igv);
		gridView.setOnItemClickListener(new ExamResultItemClickListener(this));
	}

	/**
	 * 显示数据
	 *
	 * @param result
	 */
	final void showResult(String result) {
		// The time label keeps its layout text unless u_time is non-empty.
		String time = JsonUtil.parseString(result, "u_time");
		if (!TextUtils.isEmpty(time)) {
			((TextView) findViewById(R.id.tv_time)).setText(time == null ? ""
					: time);
		}

		JSONArray array = JsonUtil.parseArray(result, "answer");
		List list = null;
		// With no answer array, nothing below is set, including the title and the counts.
		if (array != null && array.length() > 0) {
			list = new ArrayList();
			int countRight = 0;
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = JsonUtil.getObjectAt(array, i);
				// Null entries are skipped, so the total counts only readable answers, and cell
				// numbers follow the kept list rather than the array.
				if (object != null) {
					int is = JsonUtil.getInt(object, "is");
					list.add(is);
					if (is == 0) {// is=0 代表正确
						countRight++;
					}
				}
			}
			((TextView) findViewById(R.id.tv_examTitle)).setText(examTitle);
			((TextView) findViewById(R.id.tv_countRight)).setText(countRight + "");
			((TextView) findViewById(R.id.tv_countSum)).setText(list.size() + "");
			if (list != null && list.size() > 0) {
				adapter = new AnswerResultAdapter(context);
				gridView.setAdapter(adapter);
				// Example: is values 0, 1, 0 give 2 right out of 3 and cells numbered 1, 2, 3 with
				// codes 0, 1, 0.
				List items = new ArrayList();
				for (int i = 0; i < list.size(); i++) {
					AnswerMark item = new AnswerMark();
					item.code = (Integer) list.get(i);
					item.status = (i + 1) + "";
					items.add(item);
				}
				adapter.addItems(items);
			}
		}
	}

	/**
	 * 初始化加载对话框
	 */
	private void initLoadingDialog() {
		loadingDialog = new Dialog(context, R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(new ExamResultExitListener(this));

	}


	/**
	 * 检测网络情况和加载数据
	 */
	private void checkNetworkAndLoad() {
		// Offline, the user is told and sent to the network settings, and no load starts from this
		// call.
		if (!NetworkUtils.isNetworkAvailable(context)) {//如果没有连网
			ToastUtil.showLong(context, "当前网络不可用");
			NetworkUtils.openNetworkSettings(context);
		} else if (courseIds != null && courseIds.size() > 0 && questionIds != null && questionIds.size() > 0) {
			new ExamResultLoadTask(this).execute();
		}
	}


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examresult);

		AppState.context = getApplicationContext();
		context = this;

		//获得初始化数据
		courseIds = getIntent().getIntegerArrayListExtra("listC_id");
		questionIds = getIntent().getIntegerArrayListExtra("listCq_id");
		singleQuest = getIntent().getBooleanExtra("singleQuest", true);
		lessonType = getIntent().getStringExtra("l_type");
		examTitle = getIntent().getStringExtra("examTitle");

		// The loading dialog must exist before checkNetworkAndLoad can start the task.
		initLoadingDialog();
		initViews();
		checkNetworkAndLoad();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingDialog.dismiss();
	}

}
