/*
 * Shows the reasoning steps of one solution as swipeable pages, one AnalyzeFragment per step, with
 * a button that opens the exam question. onCreate reads the ids forwarded by the solution list,
 * builds the network prompt and the loading dialog, and sets up the ViewPager. It then shows the
 * prompt or starts AnalyzeDetailLoadTask, whose result reaches showData on the main thread and
 * fills the pager. While the screen lives, the ViewPager and the page count are also published in
 * AppState, and onDestroy clears the ViewPager reference.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.pager.FragmentListPagerAdapter;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.pager.analyze.AnalyzeFragment;
import com.lorrorex.onlinestudy.ui.BackClickListener;
import com.lorrorex.onlinestudy.parser.NetworkUtils;
import com.lorrorex.onlinestudy.parser.coach.StepParser;

import java.util.ArrayList;
import java.util.List;

public class AnalyzeDetailActivity extends FragmentActivity{
	//公共资源相关
	Context context;
	Dialog netDialog;
	Dialog loadingDialog;

	//界面相关
	private ViewPager viewPager;
	private FragmentListPagerAdapter pagerAdapter;

	//数据相关
	private int lessonId;
	int courseSectionId;
	private String courseSectionName;
	String lessonType;
	private String title;
	private String examType;
	int courseId;
	private boolean singleQuest;
	int questionGroupId;
	private String recordType;
	/**
	 * Count of solution rows left after the leading run of visited ones, as computed by the list
	 * screen; every page receives it.
	 */
	private int balance;

	/**
	 * 显示数据
	 */
	final void showData( String result) {
		if(result!=null&&result.length()>0){
			 // Null or empty text, or a parse with no steps, leaves the pager empty.
			 List items = StepParser.parseSteps(result);
			if(items!=null&&items.size()>0){
				 List fragments = new ArrayList();
				// Every page gets the same ids plus its own position. Example: 3 steps give pages
				// with currIndex 0, 1 and 2, each with sumPager 3.
				for (int i = 0; i < items.size(); i++) {
					 Bundle bundle = new Bundle();
					bundle.putInt("currIndex", i);
					bundle.putInt("sumPager", items.size());
					bundle.putInt("cs_id", courseSectionId);
					bundle.putInt("c_id", courseId);
					bundle.putInt("l_id", lessonId);
					bundle.putInt("cq_id", questionGroupId);
					bundle.putString("l_type", lessonType);
					bundle.putString("examType", examType);
					bundle.putString("cs_name", courseSectionName);
					bundle.putBoolean("singleQuest", singleQuest);
					bundle.putString("recordType", recordType);
					bundle.putInt("balance", balance);

					AnalyzeFragment pager = new AnalyzeFragment();
					pager.setArguments(bundle);
					fragments.add(pager);
				}
				pagerAdapter.setFragments(fragments);
				// Stores the page count in shared state, replacing any value left there earlier.
				AppState.pageIndex = fragments.size();
			}
		}
	}

	/**
	 * 初始化界面
	 */
	private void initViews(){
		findViewById(R.id.ll_back).setOnClickListener(new BackClickListener("返回", this));
		((TextView)findViewById(R.id.tv_title)).setText("理清思路");
		//初始化ViewPager
		viewPager = (ViewPager) findViewById(R.id.vp);
		// Published so other code can reach this pager; onDestroy sets it back to null.
		AppState.guidePager = viewPager;
		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		findViewById(R.id.tv_lookExam).setOnClickListener(new AnalyzeDetailLookExamListener(this));
	}

	/**
	 * 初始化网络对话框
	 */
	private void initNetDialog() {
		netDialog = new Dialog(context,R.style.dialog_quit);
		netDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		netDialog.setContentView(R.layout.layout_dialog_opennet);
		
		netDialog.findViewById(R.id.tv_dailogOpenNet_ignore).setOnClickListener(new AnalyzeDetailDialogClickListener(this));
		netDialog.findViewById(R.id.tv_dailogOpenNet_open).setOnClickListener(new AnalyzeDetailDialogClickListener(this));
		
		netDialog.setCanceledOnTouchOutside(false);
		netDialog.setOnKeyListener(new AnalyzeDetailKeyListener(this));
	}

	/**
	 * 初始化加载对话框
	 */
	private void initLoadingDialog() {
		loadingDialog = new Dialog(context,R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(new AnalyzeDetailKeyListener(this));
	}

	/**
	 * 检测网络并且加载数据
	 */
	private void checkNetworkAndLoad() {
		// Without a connection only the prompt appears; its ignore button starts the task, which
		// can use the cached copy.
		if (!NetworkUtils.isNetworkAvailable(context)){//如果没有连网
			netDialog.show();
		} else if (NetworkUtils.isNetworkAvailable(context)) {//如果已经连网
			new AnalyzeDetailLoadTask(this).execute();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analyze);
		AppState.pushActivity(this);
		AppState.context = getApplicationContext();
		context = this;

		//获得初始化数据
		lessonId = getIntent().getIntExtra("l_id", 0);
		courseId = getIntent().getIntExtra("c_id", 0);
		courseSectionId = getIntent().getIntExtra("cs_id", 0);
		questionGroupId = getIntent().getIntExtra("cq_id", 0);
		courseSectionName = getIntent().getStringExtra("cs_name");
		title = getIntent().getStringExtra("title");
		lessonType = getIntent().getStringExtra("l_type");
		examType = getIntent().getStringExtra("examType");
		singleQuest = getIntent().getBooleanExtra("singleQuest", true);
		recordType = getIntent().getStringExtra("recordType");
		// balance is still 0 at this point, so a missing extra yields 0.
		balance = getIntent().getIntExtra("balance",balance);

		// The dialogs must exist before checkNetworkAndLoad shows one of them, and the pager
		// adapter must exist before showData fills it.
		initNetDialog();
		initLoadingDialog();
		initViews();
		checkNetworkAndLoad();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cleared when the screen goes, so the shared reference does not keep holding the
		// destroyed pager.
		AppState.guidePager = null;
		netDialog.dismiss();
		loadingDialog.dismiss();
		System.gc();

	}

}
