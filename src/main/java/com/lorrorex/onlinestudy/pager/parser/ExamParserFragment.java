/*
 * Shows a graded exam question read from the cached answers file for the c_id and cq_id arguments.
 * It colors the letter views A to D from the recorded answers and the correct option, and loads
 * the question and option HTML. It then hands the option groups of question currIndex to
 * BuildParserTask, which builds the explanation blocks. Package-visible fields are shared with
 * BuildParserTask, OptionSelectListener and ParserScrollHandler. onAttach must run before
 * onCreateView, since it creates the lists that initViews fills.
 */
package com.lorrorex.onlinestudy.pager.parser;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.answer.AnswerDetailBean;
import com.lorrorex.onlinestudy.bean.answer.AnswerMark;
import com.lorrorex.onlinestudy.bean.answer.ExamQuestionBean;
import com.lorrorex.onlinestudy.bean.answer.OptionAnswerBean;
import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.parser.WebViewUtil;
import com.lorrorex.onlinestudy.parser.exercise.QuestionParser;

import github.toolkit.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamParserFragment extends Fragment {

	protected View rootView;
	private int currIndex;
	private int sumPager;

	/**
	 * Option groups of the current question. Group i becomes explanation block i, and parserViews
	 * uses the same indexing.
	 */
	List<List<OptionAnswerBean>> optionData;

	private String apiType;
	private ExamQuestionBean answerInfo;
	/**
	 * Letter views A to D in order, so a letter's index is its offset from 'A'.
	 */
	private List optionViews;
	private List optionWebViews;
	List<List<TextView>> parserViews;

	LinearLayout answerBox;
	ScrollView scrollView;
	ParserScrollHandler scrollHandler;
	/**
	 * Message code that OptionSelectListener sends and ParserScrollHandler matches.
	 */
	public int scrollMsg = -50;
	/**
	 * Cleared the first time a last-group option with a non-empty explanation is tapped, so the
	 * auto-scroll happens once per fragment.
	 */
	boolean autoScroll = true;

	private void initViews() {
		TextView currIndexView = (TextView) rootView.findViewById(R.id.tv_currIndex);
		// The addition happens before the string concatenation, so currIndex 0 shows "1".
		currIndexView.setText(currIndex + 1 + "");

		TextView sumPagerView = (TextView) rootView.findViewById(R.id.tv_sumPager);
		sumPagerView.setText(sumPager + "");

		TextView optionA = (TextView) rootView.findViewById(R.id.tv_exampagerOptionA);
		TextView optionB = (TextView) rootView.findViewById(R.id.tv_exampagerOptionB);
		TextView optionC = (TextView) rootView.findViewById(R.id.tv_exampagerOptionC);
		TextView optionD = (TextView) rootView.findViewById(R.id.tv_exampagerOptionD);
		optionViews.add(optionA);
		optionViews.add(optionB);
		optionViews.add(optionC);
		optionViews.add(optionD);

		scrollView = (ScrollView) rootView.findViewById(R.id.sv);
		answerBox = (LinearLayout) rootView.findViewById(R.id.ll_examAnswerBox);

		WebView imageA = (WebView) rootView.findViewById(R.id.wv_exampagerOptionA_content);
		WebView imageB = (WebView) rootView.findViewById(R.id.wv_exampagerOptionB_content);
		WebView imageC = (WebView) rootView.findViewById(R.id.wv_exampagerOptionC_content);
		WebView imageD = (WebView) rootView.findViewById(R.id.wv_exampagerOptionD_content);
		optionWebViews.add(imageA);
		optionWebViews.add(imageB);
		optionWebViews.add(imageC);
		optionWebViews.add(imageD);
	}

	private void loadExam() {
		byte[] bytes = null;
		// The path comes straight from the arguments, not from the fields set in onAttach.
		String path = ExamPaths.allAnswersPath(getArguments().getInt("c_id"), getArguments().getInt("cq_id"));
		bytes = FileUtils.readBytes(path);
		if (bytes == null || bytes.length <= 0) {
			return;
		}

		String response = new String(bytes);
		List datas = null;
		if ("理清思路".equals(apiType)) {
			datas = QuestionParser.parseExercise(response);
		} else {
			datas = QuestionParser.parseExercise(response);
		}
		if (datas.size() <= 0) {
			return;
		}

		// Only the first parsed entry is used. An empty parse returns before any view is filled.
		AnswerDetailBean data = (AnswerDetailBean) datas.get(0);
		if (data == null) {
			return;
		}

		TextView titleView = (TextView) rootView.findViewById(R.id.tv_pager_title);
		titleView.setText(data.mPosition);

		showQuestion(data);

		List<List<List<OptionAnswerBean>>> list = data.mProcesses;
		// mProcesses holds one entry per question. The entry at currIndex is a list of option groups,
		// and an empty one builds no explanation blocks.
		if (list != null && list.size() > 0 && list.size() > currIndex) {
			optionData = list.get(currIndex);
			if (optionData != null && optionData.size() > 0) {
				new BuildParserTask(this).execute();
			}
		}
	}

	private void showQuestion(AnswerDetailBean data) {
		answerInfo = data.mQuestion;
		if (answerInfo == null) {
			return;
		}

		String question = answerInfo.mContent;
		if (!TextUtils.isEmpty(question)) {
			WebView mWord = (WebView) rootView.findViewById(R.id.wv_exam_question);
			mWord.loadDataWithBaseURL(WebViewUtil.spaceA, question, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
		}

		// Each recorded answer's status letter picks its view by offset from 'A': for example, "c"
		// becomes 'C' - 'A' = 2, the third view. Code 0 marks that view right; any other code
		// marks it wrong.
		List<AnswerMark> list = data.mAnswers;
		for (int i = 0; list != null && i < list.size(); i++) {
			String result = list.get(i).status;
			if (list.get(i).code == 0) {
				((TextView) optionViews.get(result.toUpperCase().charAt(0) - "A".charAt(0))).setBackgroundResource(R.drawable.bg_exampager_option_right);
				((TextView) optionViews.get(result.toUpperCase().charAt(0) - "A".charAt(0)))
						.setTextColor(Color.parseColor("#FFFFFF"));
			}else {
				((TextView) optionViews.get(result.toUpperCase().charAt(0) - "A".charAt(0))).setBackgroundResource(R.drawable.bg_exampager_option_error);
				((TextView) optionViews.get(result.toUpperCase().charAt(0) - "A".charAt(0)))
						.setTextColor(Color.parseColor("#FFFFFF"));
			}
		}

		List<String> options = answerInfo.mOptions;
		List<String> optionResult = answerInfo.mTrueOptions;
		// The first entry of mTrueOptions is marked right after the mAnswers run, so it replaces a
		// wrong mark on the same letter.
		if (optionResult != null && optionResult.size() > 0) {
			String result = optionResult.get(0);
			if (!TextUtils.isEmpty(result)) {
				((TextView) optionViews.get(result.toUpperCase().charAt(0) - "A".charAt(0))).setBackgroundResource(R.drawable.bg_exampager_option_right);
				((TextView) optionViews.get(result.toUpperCase().charAt(0) - "A".charAt(0)))
						.setTextColor(Color.parseColor("#FFFFFF"));
			}
		}
		if (options != null && options.size() > 0) {
			// Option i goes into option web view i, A to D in order. Empty entries are skipped.
			for (int i = 0; i < options.size(); i++) {
				String optionHtml = options.get(i);
				if (!TextUtils.isEmpty(optionHtml)) {
					((WebView) optionWebViews.get(i)).loadDataWithBaseURL(WebViewUtil.spaceA, optionHtml, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
				}
			}	
		}
	}

	/**
	 * The view is built and loaded once; later calls return the cached rootView. initViews must
	 * run before loadExam, which writes into the views that initViews collects.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_examparser, null);
			initViews();
			loadExam();
		}
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Bundle bundle = getArguments();
		currIndex = bundle.getInt("currIndex");
		sumPager = bundle.getInt("sumPager");
		apiType = bundle.getString("apiType");

		// Existing lists and the handler are kept across re-attach, so references into the cached
		// view are not lost.
		optionViews = optionViews == null ? new ArrayList(): optionViews;
		optionWebViews = optionWebViews == null ? new ArrayList(): optionWebViews;
		parserViews = parserViews == null ? new ArrayList() : parserViews;
		scrollHandler = scrollHandler == null ? new ParserScrollHandler(this)
				: scrollHandler;
	}

	/**
	 * Detaches the cached root from its old parent so onCreateView can return it into a new
	 * container.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ViewGroup parent = (ViewGroup) rootView.getParent();
		parent.removeView(rootView);
	}
}
