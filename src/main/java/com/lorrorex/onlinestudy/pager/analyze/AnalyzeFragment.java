/*
 * Shows one coaching question as a web-view header above a list of its options. The question is
 * entry currIndex of the steps parsed from the cached detail file that ExamPaths gives for csId.
 * onAttach copies the arguments into fields. onCreateView then builds the view once, in this
 * order: loading dialog, header counters and list listener, then the data. A tap goes to
 * OptionClickListener, which either opens the detail page through openDetail or first posts the
 * answer through SubmitAnswerTask. Those helpers read loadingDialog, questionData, answerStates,
 * lId, courseId and examType directly, so these fields are package-visible.
 */
package com.lorrorex.onlinestudy.pager.analyze;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.exam.exampager.analyze.OptionDetailActivty;
import com.lorrorex.onlinestudy.adapter.AnalyzeAdapter;
import com.lorrorex.onlinestudy.bean.analyze.AnalyzeBean;
import com.lorrorex.onlinestudy.bean.analyze.CoachOption;
import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.parser.WebViewUtil;
import com.lorrorex.onlinestudy.parser.coach.StepParser;

import github.toolkit.util.FileUtils;
import github.caiyanglib.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class AnalyzeFragment extends Fragment {
	private ListView listView;
	private View rootView;
	Dialog loadingDialog;
	private AnalyzeAdapter adapter;
	/**
	 * Zero-based index of this question in the parsed steps; it is shown one-based, so 0 appears
	 * as "1".
	 */
	private int currIndex;
	private int sumPager;
	AnalyzeBean questionData;
	/**
	 * Holds each option's trueFlag in list order; SubmitAnswerTask reads the entry at the tapped
	 * option's index.
	 */
	List answerStates;
	int lId;
	// 课程id
	int courseId;
	// 阶段id
	private int csId;
	private int cqId;
	// 课程类型
	private String lType;
	String examType;
	private String csName;
	private String recordType;
	private int balance;

	private void initViews() {
		TextView currIndexView = (TextView) rootView.findViewById(R.id.tv_currIndex);
		currIndexView.setText((currIndex + 1) + "");

		TextView sumPagerView = (TextView) rootView.findViewById(R.id.tv_sumPager);
		sumPagerView.setText(sumPager + "");

		TextView titleView = (TextView) rootView.findViewById(R.id.tv_pager_title);
		titleView.setText(csName);

		listView = (ListView) rootView.findViewById(R.id.lv);
		listView.setOnItemClickListener(new OptionClickListener(this));
	}

	/**
	 * Built once per view; SubmitAnswerTask shows it before the post and dismisses it when the
	 * post is done.
	 */
	private void initLoadingDialog() {
		loadingDialog = new Dialog(getActivity(), R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		loadingDialog.setCanceledOnTouchOutside(false);
		// Key presses go to KeyDismissListener, which on Back also closes the activity.
		loadingDialog.setOnKeyListener(new KeyDismissListener(this));
	}

	/**
	 * A missing or empty file returns early, which leaves the list with no header and no adapter.
	 */
	private void loadData() {
		byte[] bytes = FileUtils.readBytes(ExamPaths.clearThinkDetailPath(csId));
		if (bytes == null || bytes.length <= 0) {
			return;
		}

		String response = new String(bytes);
		List data = StepParser.parseSteps(response);
		// The parse must yield more than currIndex entries, and that entry must be non-null; for
		// example, currIndex 2 needs at least three entries.
		if (data == null || data.size() <= currIndex || data.get(currIndex) == null) {
			Logger.logError("查漏补缺详情页面，加载失败");
			return;
		}

		questionData = (AnalyzeBean) data.get(currIndex);
		if (questionData != null) {
			showContent();
		}
	}

	private void showContent() {
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.headview_fragment_analyze, null);
		WebView mWord = (WebView) header.findViewById(R.id.wv_parger_word);

		String question = questionData.content;
		if (!TextUtils.isEmpty(question)) {
			mWord.loadDataWithBaseURL(WebViewUtil.spaceA, question, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
		}

		// The header takes list position 0, so option rows start at 1. OptionClickListener
		// subtracts 1 before calling openDetail. The header itself cannot be tapped.
		listView.addHeaderView(header, null, false);

		adapter = new AnalyzeAdapter(getActivity());
		listView.setAdapter(adapter);

		List options = questionData.options;
		// Each option's trueFlag (0 right, 1 wrong) is what SubmitAnswerTask posts for it.
		for (int i = 0; i < options.size(); i++)
			answerStates.add(((CoachOption) options.get(i)).trueFlag);

		adapter.addItems(options);
	}

	/**
	 * position is the option's index in questionData.options, already shifted past the header row.
	 * The letter and trueFlag extras are added only when that option has a non-empty letter. The
	 * letter is upper-cased, so "b" is sent as "B".
	 */
	void openDetail(int position) {
		Intent intent = new Intent(getActivity(), OptionDetailActivty.class);
		intent.putExtra("currIndex", currIndex);
		intent.putExtra("sumPager", sumPager);

		intent.putExtra("cs_id", csId);
		intent.putExtra("c_id", courseId);
		intent.putExtra("balance", balance);
		intent.putExtra("recordType", recordType);// 会员类型
		intent.putExtra("cq_id", cqId);
		intent.putExtra("l_type", lType);
		intent.putExtra("po_id", ((CoachOption) questionData.options.get(position)).id);
		intent.putExtra("singleQuest", singleQuestion);
		List options = questionData.options;
		if (options.size() > position && options.get(position) != null && ((CoachOption) questionData.options.get(position)).option != null
				&& ((CoachOption) questionData.options.get(position)).option.length() > 0) {
			intent.putExtra("po_option", ((CoachOption) questionData.options.get(position)).option.toUpperCase());
			intent.putExtra("po_trueflag", ((CoachOption) questionData.options.get(position)).trueFlag);
		}
		startActivity(intent);
	}

	private boolean singleQuestion;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built and loaded only on the first call; later calls return the cached
		// rootView. initViews must run before loadData, because showContent adds the header and
		// adapter to listView.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_analyze, null);
			answerStates = answerStates == null ? new ArrayList(): answerStates;
			initLoadingDialog();
			initViews();
			loadData();
		}

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A missing int argument reads as 0 and a missing string as null.
		Bundle bundle = getArguments();
		currIndex = bundle.getInt("currIndex");
		sumPager = bundle.getInt("sumPager");
		singleQuestion = bundle.getBoolean("singleQuest");
		csId = bundle.getInt("cs_id");
		courseId = bundle.getInt("c_id");
		cqId = bundle.getInt("cq_id");
		lId = bundle.getInt("l_id");
		lType = bundle.getString("l_type");
		examType = bundle.getString("examType");
		csName = bundle.getString("cs_name");
		recordType = bundle.getString("recordType");
		balance = bundle.getInt("balance");
	}

	/**
	 * The cached root is removed from its old parent so the next onCreateView can return it into a
	 * new container.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}
}
