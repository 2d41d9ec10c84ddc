/*
 * Shows one exam question page with four options, A to D, plus a result dialog and a loading
 * dialog. onAttach copies the page arguments into fields. onCreateView builds everything once and
 * keeps rootView, reads the question file for lId, and starts PagerLoadTask when parsing yields
 * questions. Option taps go through ExamOptionClickListener to highlightOption and recordAnswer,
 * which marks the page in AppState.pageList and signals the answer sheet through AppState.handler.
 * showResult fills the dialog that ExamDialogClickListener handles. The font receiver is
 * registered in onCreateView and unregistered in onDestroyView.
 */
package com.lorrorex.onlinestudy.exam.pager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.exam.exampager.AnalyzeCompactActivity;
import com.lorrorex.onlinestudy.activity.exam.exampager.CheckCompactActivity;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.EventKeys;
import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.parser.FontConfig;
import com.lorrorex.onlinestudy.parser.tutor.TutorParser;

import github.toolkit.util.FileUtils;
import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题页面Fragment
 */
public class ExamPagerFragment extends Fragment {

	/** 题目编号 **/
	int currIndex;
	/** 选项标题 **/
	private List optionTexts;
	/** 选项布局 **/
	private List optionLayouts;
	/** 已排除的选项 **/
	private List selectedOptions;
	/** 标题 **/
	private TextView resultTitle;
	/** 提示标题 **/
	private TextView resultTip;
	/** 结果数值（积分或剩余次数） **/
	private TextView resultValue;
	/** 对话框 **/
	Dialog resultDialog;
	/** 对话框操作按钮 **/
	TextView actionButton;
	/** 选中答案 **/
	String selectedOption;
	/** 正确答案 **/
	String correctOption;
	/** 题目内容 **/
	WebView questionWebView;
	/** 选项内容 **/
	List optionWebViews;
	/** 生词 **/
	WebView wordWebView;
	/** 总题目编号 **/
	private int sumPager;
	/** 题目ID **/
	int cId;
	/** 习题ID **/
	int cqId;
	/** 题目序号 **/
	int questIndex;
	/** 根视图 **/
	View rootView;
	/** 是否为单一题目 **/
	boolean singleQuest;
	/** 题目集合 **/
	List examList;
	/** 试题类型 **/
	String examType;
	/** 课程id **/
	int lId;
	/** 根课程id **/
	int parentId;
	/** uRand值 **/
	String randString;
	/** 最大重试次数 **/
	int maxTries = 3;
	/** 当前重试次数 **/
	int tryCount = 0;
	/** 历史课程类型 **/
	private String recordType;
	/** 答题标题 **/
	private String examTitle;
	/** 答题页面类型 **/
	String analyseLookExam;
	/** 加载框 **/
	Dialog loadingDialog;
	/** 课程类型 **/
	String lType;
	/** 字体大小广播 **/
	private FontChangeReceiver fontReceiver;

	/**
	 * Fills the title, position and total texts; the shown number is currIndex + 1, so index 0
	 * reads "1". In the "理清思路查看考题" mode the two bottom shortcuts are made invisible but still get
	 * their listeners.
	 */
	@SuppressLint("NewApi")
	private void initViews() {
		TextView examTitleTV = (TextView) rootView.findViewById(R.id.tv_pager_title);
		examTitleTV.setText(examTitle);
		questionWebView = (WebView) rootView.findViewById(R.id.wv_text);
		TextView currIdx = (TextView) rootView.findViewById(R.id.tv_currIndex);
		currIdx.setText((currIndex + 1) + "");
		TextView sumPg = (TextView) rootView.findViewById(R.id.tv_sumPager);
		sumPg.setText(sumPager + "");
		wordWebView = (WebView) rootView.findViewById(R.id.wv_parger_word);
		initOptions();
		if("理清思路查看考题".equals(analyseLookExam)){
			rootView.findViewById(R.id.tv_examBottomChecked).setVisibility(View.INVISIBLE);
			rootView.findViewById(R.id.tv_examBottomAnalyze).setVisibility(View.INVISIBLE);
		}
		rootView.findViewById(R.id.tv_examBottomChecked).setOnClickListener(
				new ExamOptionClickListener(this, "查漏补缺"));
		rootView.findViewById(R.id.tv_examBottomAnalyze).setOnClickListener(
				new ExamOptionClickListener(this, "理清思路"));
	}

	/**
	 * 初始化选项
	 */
	private void initOptions() {
		// Appends A, B, C and D in that order to optionLayouts, optionWebViews and optionTexts, so
		// index 0..3 means the same letter in every list. highlightOption and the
		// FontChangeReceiver setup rely on this. The lists must already exist, which onCreateView
		// ensures.
		LinearLayout layout = (LinearLayout) rootView
				.findViewById(R.id.ll_exampagerOptionA);
		layout.setOnClickListener(new ExamOptionClickListener(this, "选择A"));
		optionLayouts.add(layout);
		WebView content = (WebView) rootView
				.findViewById(R.id.wv_exampagerOptionA_content);
		optionWebViews.add(content);
		TextView tv = (TextView) rootView
				.findViewById(R.id.tv_exampagerOptionA);
		optionTexts.add(tv);
		layout = (LinearLayout) rootView.findViewById(R.id.ll_exampagerOptionB);
		layout.setOnClickListener(new ExamOptionClickListener(this, "选择B"));
		optionLayouts.add(layout);
		content = (WebView) rootView
				.findViewById(R.id.wv_exampagerOptionB_content);
		optionWebViews.add(content);
		tv = (TextView) rootView.findViewById(R.id.tv_exampagerOptionB);
		optionTexts.add(tv);
		layout = (LinearLayout) rootView.findViewById(R.id.ll_exampagerOptionC);
		layout.setOnClickListener(new ExamOptionClickListener(this, "选择C"));
		optionLayouts.add(layout);
		content = (WebView) rootView
				.findViewById(R.id.wv_exampagerOptionC_content);
		optionWebViews.add(content);
		tv = (TextView) rootView.findViewById(R.id.tv_exampagerOptionC);
		optionTexts.add(tv);
		layout = (LinearLayout) rootView.findViewById(R.id.ll_exampagerOptionD);
		layout.setOnClickListener(new ExamOptionClickListener(this, "选择D"));
		optionLayouts.add(layout);
		content = (WebView) rootView
				.findViewById(R.id.wv_exampagerOptionD_content);
		optionWebViews.add(content);
		tv = (TextView) rootView.findViewById(R.id.tv_exampagerOptionD);
		optionTexts.add(tv);
	}

	/**
	 * 初始化提示框
	 */
	private void initResultDialog() {
		// Reuses an existing dialog but always inflates fresh content, so the TextView fields
		// below refer to the dialog's current content.
		this.resultDialog = this.resultDialog == null ? new Dialog(getActivity(), R.style.dialog_result) : this.resultDialog;
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_result, null);
		resultTitle = (TextView) view.findViewById(R.id.tv_dialog_result);
		resultTip = (TextView) view.findViewById(R.id.tv_result);
		resultValue = (TextView) view.findViewById(R.id.tv_result_value);
		actionButton = (TextView) view.findViewById(R.id.tv_dialog_action);
		// All three buttons share ExamDialogClickListener and differ only by tag. The action
		// button's branch also depends on its current label.
		actionButton.setOnClickListener(new ExamDialogClickListener(this, "下一题或重做"));
		view.findViewById(R.id.tv_dialog_clear).setOnClickListener(
				new ExamDialogClickListener(this, "理清思路"));
		view.findViewById(R.id.tv_dialog_check).setOnClickListener(
				new ExamDialogClickListener(this, "查漏补缺"));
		resultDialog.setContentView(view);
	}
	
	/**
	 * 初始化加载框
	 */
	private void initLoadingDialog(){
		// Touching outside does not close it; when Back is released, ExitOnKeyListener dismisses
		// it and finishes the activity.
		loadingDialog = new Dialog(getActivity(), R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(new ExitOnKeyListener(this));
	}

	/**
	 * 加载试题
	 */
	private void loadExam() {
		// When the file is missing or empty, nothing happens: neither PagerLoadTask nor the
		// failure log runs.
		byte[] data = FileUtils.readBytes(ExamPaths.questionPath(lId));
		if (data != null && data.length > 0) {
			// 解析问题列表
			if ("练习历史".equals(recordType))
				examList = TutorParser.parseHistoryDetail(new String(data));
			else if (!"练习历史".equals(recordType))
				examList = TutorParser.parseTutorQuestions(new String(data));
			// This mode overrides whichever parse ran above, replacing the history or tutor
			// result.
			if ("理清思路查看考题".equals(analyseLookExam))
				examList = TutorParser.parseQuestionList(new String(data));
			if (examList != null && examList.size() > 0)
				new PagerLoadTask(this).execute();
			else
				Logger.logError("考题加载失败");
		}
	}

	/**
	 * 打开查漏补缺或理清思路页面
	 */
	void openActivity(String tag) {
		// The check screen receives only the two ids; the analysis screen also receives the course
		// id, types and the singleQuest flag.
		Intent intent = null;
		if ("查漏补缺".equals(tag)) {
			intent = new Intent(getActivity(), CheckCompactActivity.class);
			intent.putExtra("c_id", cId);
			intent.putExtra("cq_id", cqId);
			Logger.logError("c_id = " + cId + " cq_id = " + cqId);
		} else if ("理清思路".equals(tag)) {
			intent = new Intent(getActivity(), AnalyzeCompactActivity.class);
			intent.putExtra("cq_id", cqId);
			intent.putExtra("l_id", lId);
			intent.putExtra("c_id", cId);
			intent.putExtra("recordType", recordType);
			intent.putExtra("l_type", lType);
			intent.putExtra("singleQuest", singleQuest);
			intent.putExtra("examType", examType);
		}
		startActivity(intent);
	}

	/**
	 * 高亮显示选项
	 */
	void highlightOption(int index) {
		// Resets every option to the normal look before the picked and excluded ones are styled.
		for (int i = 0; i < optionTexts.size(); i++) {
			((TextView) optionTexts.get(i))
					.setBackgroundResource(R.drawable.bg_exampager_option_normal);
			((TextView) optionTexts.get(i)).setTextColor(Color
					.parseColor("#009CFF"));
		}
		// A right pick excludes the other three options and locks the picked row: index 2 puts 0,
		// 1 and 3 into selectedOptions.
		if (correctOption.equalsIgnoreCase(selectedOption)) {
			selectedOptions.clear();
			for (int i = 0; i < 4; i++)
				if (i != index)
					selectedOptions.add(i);
			((LinearLayout) optionLayouts.get(index)).setClickable(false);
		}
		// A wrong pick joins the excluded list, so repeated wrong picks add up. selectedOption
		// must be set first, as ExamOptionClickListener does.
		if (!correctOption.equalsIgnoreCase(selectedOption))
			selectedOptions.add(index);
		((TextView) optionTexts.get(index))
				.setBackgroundResource(R.drawable.bg_exampager_option_selected);
		((TextView) optionTexts.get(index)).setTextColor(Color
				.parseColor("#FFFFFF"));
		// Excluded options get the removed background and can no longer be clicked, so they cannot
		// be picked again.
		for (int i = 0; i < selectedOptions.size(); i++) {
			((TextView) optionTexts.get((Integer)selectedOptions.get(i))).setTextColor(Color
					.parseColor("#FFFFFF"));
			((LinearLayout) optionLayouts.get((Integer)selectedOptions.get(i))).setClickable(false);
			((TextView) optionTexts.get((Integer)selectedOptions.get(i)))
					.setBackgroundResource(R.drawable.bg_exampager_option_remove);
		}
	}

	/**
	 * 记录答题
	 */
	void recordAnswer(String tag) {
		// The size check skips the mark when pageList has no entry at currIndex, so pageList must
		// be filled before an answer counts.
		if (AppState.pageList != null && AppState.pageList.size() > currIndex) {
			AppState.pageList.set(currIndex, true);
		}
		// Posts refreshSheetMessage so the answer sheet rebuilds its cells; with no sheet handler
		// the mark is still kept.
		if (AppState.handler != null) {
			AppState.handler.sendEmptyMessage(AppState.refreshSheetMessage);
		}
	}

	/**
	 * 显示答题结果
	 */
	void showResult(String result) {
		// result is JSON: "cishu" is stored as the tries used so far, and "integration" is shown
		// as the score for a right answer.
		tryCount = JsonUtil.parseInt(result, "cishu");
		if (correctOption.equalsIgnoreCase(selectedOption)) {
			resultTitle.setText(getResources().getString(
					R.string.result_title_right));
			resultTip.setText(getResources().getString(
					R.string.result_title_right_tip));
			resultTip.setVisibility(View.GONE);
			resultValue.setText(JsonUtil.parseString(result, "integration"));
			actionButton.setText(getResources().getString(
					R.string.result_action_right));
			// pageCount - 2 counts as the last question: with pageCount 6, currIndex 4 shows the
			// last-question label.
			if (currIndex == AppState.pageCount - 2)
				actionButton.setText(getResources().getString(
						R.string.result_action_last)); // 判断是否是最后一题
		} else if (!correctOption.equalsIgnoreCase(selectedOption)) {
			resultTitle.setText(getResources().getString(
					R.string.result_title_wrong));
			resultTip.setText(getResources().getString(
					R.string.result_title_wrong_tip));
			// 剩余机会
			int triesLeft = maxTries - JsonUtil.parseInt(result, "cishu");
			// Remaining tries are maxTries minus cishu, e.g. 3 - 1 = 2. At zero or below the
			// button reads "继续练习", so the dialog listener advances instead of offering a retry.
			resultValue.setText(triesLeft + "");
			actionButton.setText(getResources().getString(
					R.string.result_action_wrong));
			if (triesLeft <= 0)
				actionButton.setText("继续练习");
		}
	}
	
	/**
	 * 设置选项是否可点击
	 */
	private void setOptionsClickable(boolean flag){
		// Tolerates a null optionLayouts. The bottom shortcuts are toggled only outside the
		// "理清思路查看考题" mode.
		for(int i = 0; optionLayouts != null && i < optionLayouts.size(); i++){
			((LinearLayout)optionLayouts.get(i)).setClickable(flag);
		}
		if (!"理清思路查看考题".equals(analyseLookExam)) {
			rootView.findViewById(R.id.tv_examBottomChecked).setClickable(flag);
			rootView.findViewById(R.id.tv_examBottomAnalyze).setClickable(flag);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs once per fragment instance. The lists are created before initViews fills them, and
		// clicks are off while loading and on afterwards, except in the view-only mode.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_exampager, null);
			optionTexts = optionTexts == null ? new ArrayList() : optionTexts;
			optionLayouts = optionLayouts == null ? new ArrayList() : optionLayouts;
			selectedOptions = selectedOptions == null ? new ArrayList() : selectedOptions;
			optionWebViews = optionWebViews == null ? new ArrayList() : optionWebViews;
			initLoadingDialog();
			initViews();
			setOptionsClickable(false);
			initResultDialog();
			loadExam();
			setOptionsClickable(true);
			if("理清思路查看考题".equals(analyseLookExam))
				setOptionsClickable(false);
			// Needs four entries in optionWebViews, which initOptions provides.
			fontReceiver = new FontChangeReceiver(questionWebView, wordWebView, (WebView) optionWebViews.get(0),
					(WebView) optionWebViews.get(1), (WebView) optionWebViews.get(2), (WebView) optionWebViews.get(3));
		}
		// The page starts at the kept font size and follows the room's choice while its view exists.
		fontReceiver.apply(FontConfig.getFontType());
		// Registers on every onCreateView, including when rootView is reused, which matches the
		// unregister in onDestroyView.
		getActivity().registerReceiver(fontReceiver, new IntentFilter(EventKeys.answerSheetAction));
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Bundle bundle = this.getArguments();
		// Arguments must be set before attach. A missing int key reads as 0 and a missing string
		// as null.
		this.currIndex = bundle.getInt("currIndex");
		this.sumPager = bundle.getInt("sumPager");
		this.lId = bundle.getInt("l_id");
		this.parentId = bundle.getInt("l_parent_id");
		this.examType = bundle.getString("examType");
		this.questIndex = bundle.getInt("questIndex");
		this.singleQuest = bundle.getBoolean("isSingleQuest");
		this.randString = bundle.getString("u_rand");
		this.lType = bundle.getString("l_type");
		this.recordType = bundle.getString("recordType");
		// correctOption and cqId are fixed here, not taken from the arguments. highlightOption and
		// showResult compare the pick against this correctOption.
		this.correctOption = "D";
		this.cqId = 0;
		this.examTitle = bundle.getString("examTitle");
		this.analyseLookExam = bundle.getString("analyseLookExam");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(fontReceiver);
		// After this, analyseLookExam checks such as the one in ExamOptionClickListener see null,
		// which they treat as the normal mode.
		analyseLookExam = null;
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}
}
