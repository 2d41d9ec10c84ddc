/*
 * Lists the knowledge points of one question group. CheckCompactLoadTask loads them in the
 * background, and showData parses them into the list adapter. onCreate reads the question group
 * id, which is 0 if missing, builds the network prompt and the loading dialog, and sets up the
 * list. It then shows the prompt or starts the load. The dialog, key and item listeners in this
 * package read the package-private fields here.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.CheckKnowPointAdapter;
import com.lorrorex.onlinestudy.ui.BackClickListener;
import com.lorrorex.onlinestudy.parser.NetworkUtils;
import com.lorrorex.onlinestudy.parser.lesson.LessonParser;

import java.util.List;

/**
 * 考点集合
 * Loads the knowledge points of one question group. Tapping a row opens CheckDetailActivity.
 */
public class CheckCompactActivity extends Activity {
	//公共资源相关
	Context context;
	Dialog netDialog;
	Dialog loadingDialog;
	
	//设置界面相关
	private ListView listView;
	private CheckKnowPointAdapter adapter;
	
	//数据相关
	int questionGroupId;
	/**
	 * The click listener reads entries as LessonItem by row position. It is filled only by a
	 * non-empty load.
	 */
	List items;
	
	private void initViews(){
		findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
		listView = (ListView) findViewById(R.id.lv);
		adapter = new CheckKnowPointAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CheckCompactItemClickListener(this));
		
	}
	
	/**
	 * 显示数据
	 * @param result
	 */
	final  void showData(String result) {
		if(result!=null&&result.length()>0){
			// Rows are appended to the adapter in parse order, which keeps row positions equal to
			// positions in items for the item listener.
			items = LessonParser.parseLessons(result);
			if(items!=null&&items.size()>0){
				adapter.addItems(items);
			}
		}
	}
	
	private void initNetDialog() {
		netDialog = new Dialog(context,R.style.dialog_quit);
		netDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		netDialog.setContentView(R.layout.layout_dialog_opennet);
		
		netDialog.findViewById(R.id.tv_dailogOpenNet_ignore).setOnClickListener(new CheckCompactNetDialogListener(this));
		netDialog.findViewById(R.id.tv_dailogOpenNet_open).setOnClickListener(new CheckCompactNetDialogListener(this));
		
		netDialog.setCanceledOnTouchOutside(false);
		netDialog.setOnKeyListener(new CheckCompactExitListener(this));
	}
	private void initLoadingDialog() {
		loadingDialog = new Dialog(context,R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(new CheckCompactExitListener(this));
		
	}
		
	private void checkNetworkAndLoad() {
		// Without a connection only the prompt appears; the load starts from here only when a
		// network is available.
		if (!NetworkUtils.isNetworkAvailable(context)){//如果没有连网
			netDialog.show();
		} else if (NetworkUtils.isNetworkAvailable(context)) {//如果已经连网
			new CheckCompactLoadTask(this).execute();
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check);
		context = this;
		questionGroupId = getIntent().getIntExtra("cq_id", 0);
		
		// Both dialogs must exist before checkNetworkAndLoad shows one of them, and the adapter
		// must exist before showData fills it.
		initNetDialog();
		initLoadingDialog();
		initViews();
		checkNetworkAndLoad();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Both dialogs are closed here so their windows do not outlive the activity.
		netDialog.dismiss();
		loadingDialog.dismiss();
	}

}
