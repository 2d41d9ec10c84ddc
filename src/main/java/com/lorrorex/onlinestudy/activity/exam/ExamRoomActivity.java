/*
 * Runs an exam or review session as a ViewPager of question pages. onCreate reads the lesson, mode
 * and title from the intent, registers a PageIndexReceiver, builds the dialogs and pager, and
 * starts RoomDataTask when online. parseExamData turns a JSON reply into one page per question, or
 * hands practice history to parseHistoryData. In writable mode it adds an answer-sheet page at the
 * end. The page count, a per-page Boolean list and the pager itself are published through static
 * AppState fields, which onDestroy resets.
 */
package com.lorrorex.onlinestudy.activity.exam;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.adapter.pager.AddableFragmentPagerAdapter;
import com.lorrorex.onlinestudy.bean.tutor.HistoryItem;
import com.lorrorex.onlinestudy.bean.knowpoint.KnowPointGroup;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.EventKeys;
import com.lorrorex.onlinestudy.exam.pager.ExamAnswerSheetFragment;
import com.lorrorex.onlinestudy.exam.pager.ExamPagerFragment;
import com.lorrorex.onlinestudy.exam.pager.HistoryPagerFragment;
import com.lorrorex.onlinestudy.parser.NetworkUtils;
import com.lorrorex.onlinestudy.parser.tutor.HistoryParser;
import com.lorrorex.onlinestudy.parser.tutor.TutorParser;

import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamRoomActivity extends FragmentActivity {
	/**
	 * True only when the intent's "l_type" is "单问"; every page then gets questIndex 0 instead of
	 * its own index.
	 */
	private boolean singleQuestion;
	/**
	 * From the intent's "recordType"; "练习历史" switches to history pages and the history title.
	 */
	String recordType;
	String randCode;
	String lessonType;
	/**
	 * From the intent's "analyseLookExam"; "理清思路查看考题" counts only question pages, hides the
	 * scratch button and changes the back key.
	 */
	String analyseLookExam;
	int courseId;
	int questionId;
	Dialog netDialog;
	Dialog loadingDialog;
	PopupWindow popupWindow;
	public int pageMsg;
	RoomHandler handler;
	View contentView;
	int lessonId;
	private int parentLessonId;
	private String examType;
	private String examTitle;
	int fontIndex;
	public Context context;
	ViewPager viewPager;
	ImageView scratchView;
	ImageView guideView;
	LinearLayout container;
	private String historyPointName;
	private AddableFragmentPagerAdapter pagerAdapter;
	List<TextView> fontViews;
	private PageIndexReceiver pageIndexReceiver;

	public ExamRoomActivity() {
		fontIndex = 0;
		pageMsg = 100;
	}

	/**
	 * Builds the pages from a JSON reply; null or empty input returns with the pager unchanged.
	 */
	final void parseExamData(String jsonString) {
		if (jsonString == null || jsonString.length() <= 0)
			return;

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonString);
		} catch (JSONException ex) {
			Logger.logError("有异常 = " + ex);
		}

		// History replies are parsed by HistoryParser into history pages instead, so they leave
		// here.
		if ("练习历史".equals(recordType)) {
			parseHistoryData(jsonString);
			return;
		}

		// The reply's "u_rand" replaces the value read from the intent in onCreate.
		randCode = JsonUtil.parseString(jsonString, "u_rand");

		// The page count is the sum of "total" over the first "datanumber" entries of
		// "lorrorex_tutor"; an entry that is missing or malformed throws, is logged and adds
		// nothing. Example: datanumber 3 with totals 2, 4 and 1 gives 7 pages.
		int numCount = JsonUtil.getInt(jsonObject, "datanumber");
		List nums = new ArrayList();
		for (int i = 0; i < numCount; i++) {
			try {
				JSONObject numObject = jsonObject.getJSONArray("lorrorex_tutor").getJSONObject(i);
				int num = JsonUtil.getInt(numObject, "total");
				nums.add(Integer.valueOf(num));
			} catch (JSONException ex) {
				Logger.logError("有异常 = " + ex);
			}
		}
		int sum = 0;
		for (int i = 0; i < nums.size(); i++)
			sum += ((Integer) nums.get(i)).intValue();

		List fragments = new ArrayList();
		// A fresh list is made on every call and gets one false per page below, so its size
		// matches the page count.
		AppState.pageList = new ArrayList();
		if ("练习历史".equals(recordType)) {
			JSONArray historyArray = JsonUtil.parseArray(jsonString, "historydetail");
			if (historyArray != null)
				sum = historyArray.length();
		}

		// In this mode the length of a non-empty "qustion" array overrides the summed count.
		if ("理清思路查看考题".equals(analyseLookExam)) {
			JSONArray questionArray = JsonUtil.parseArray(jsonString, "qustion");
			if (questionArray != null && questionArray.length() > 0)
				sum = questionArray.length();
		}

		for (int i = 0; i < sum; i++) {
			AppState.pageList.add(Boolean.valueOf(false));
			// Apart from currIndex and questIndex, every page receives the same session arguments,
			// including the total page count.
			Bundle bundle = new Bundle();
			bundle.putInt("currIndex", i);
			if (singleQuestion) {
				bundle.putInt("questIndex", 0);
				bundle.putBoolean("isSingleQuest", true);
			} else if (!singleQuestion) {
				bundle.putInt("questIndex", i);
				bundle.putBoolean("isSingleQuest", false);
			}
			bundle.putInt("l_id", getIntent().getIntExtra("l_id", 0));
			bundle.putInt("l_parent_id", parentLessonId);
			bundle.putInt("sumPager", sum);
			bundle.putString("u_rand", randCode);
			bundle.putString("examType", examType);
			bundle.putString("recordType", recordType);
			bundle.putString("l_type", lessonType);
			bundle.putString("analyseLookExam", analyseLookExam);
			bundle.putString("examTitle", examTitle);

			ExamPagerFragment fragment = new ExamPagerFragment();
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}

		pagerAdapter.setFragments(fragments);

		// Collects each knowledge-point group's id, plus all of its question ids in one flat list,
		// for the answer sheet; a group without questions still adds its id.
		List groups = TutorParser.parseTutorQuestions(jsonString);
		ArrayList listCid = new ArrayList();
		ArrayList listCqid = new ArrayList();
		if (groups != null && groups.size() > 0) {
			for (int i = 0; i < groups.size(); i++) {
				KnowPointGroup group = (KnowPointGroup) groups.get(i);
				listCid.add(Integer.valueOf(group.id));
				List questions = group.questionIds;
				if (questions != null && questions.size() > 0)
					listCqid.addAll(questions);
			}

		}

		// Read-only and analyse modes count only question pages, while writable mode adds one for
		// the answer sheet, so 7 questions give pageCount 8 with the sheet last. Any other
		// examType leaves pageCount as it was.
		if ("只读模式".equals(examType) || "理清思路查看考题".equals(analyseLookExam)) {
			AppState.pageCount = fragments.size();
		} else {
			if ("可写模式".equals(examType)) {
				// One extra page for the answer sheet
				AppState.pageCount = fragments.size() + 1;

				ExamAnswerSheetFragment answerSheetFragment = new ExamAnswerSheetFragment();
				Bundle bundle = new Bundle();
				bundle.putIntegerArrayList("listC_id", listCid);
				bundle.putBoolean("singleQuest", singleQuestion);
				bundle.putIntegerArrayList("listCq_id", listCqid);
				bundle.putString("l_type", lessonType);
				bundle.putString("examTitle", examTitle);
				answerSheetFragment.setArguments(bundle);
				pagerAdapter.addFragment(answerSheetFragment);
			}
		}
	}

	/**
	 * Makes one HistoryPagerFragment per parsed history item, in order; each item's coachId and
	 * questionId must be numeric strings, since Integer.parseInt throws otherwise.
	 */
	private void parseHistoryData(String json) {
		List<HistoryItem> items = HistoryParser.parseHistory(json);
		List fragments = new ArrayList();

		for (int i = 0; i < items.size(); i++) {
			HistoryPagerFragment fragment = new HistoryPagerFragment();
			Bundle bundle = new Bundle();
			bundle.putString("history_pointname", historyPointName);
			bundle.putInt("c_id", Integer.parseInt(items.get(i).coachId));
			bundle.putInt("cq_id", Integer.parseInt(items.get(i).questionId));
			bundle.putString("cq_trueoption", items.get(i).trueOption);
			bundle.putString("l_type", items.get(i).type);
			bundle.putInt("l_id", lessonId);
			bundle.putInt("currIndex", i);
			bundle.putString("recordType", recordType);
			bundle.putString("examType", examType);
			bundle.putInt("sumPage", items.size());
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}

		pagerAdapter.setFragments(fragments);
	}

	private void initViews() {
		findViewById(R.id.ll_back).setOnClickListener(new RoomMenuClickListener(this, "返回理清思路"));
		scratchView = (ImageView) findViewById(R.id.iv_examRoom_scratch);
		scratchView.setOnClickListener(new RoomMenuClickListener(this, "草稿纸"));
		container = (LinearLayout) findViewById(R.id.ll_examRoom_more);
		container.setOnClickListener(new RoomMenuClickListener(this, "更多"));
		guideView = (ImageView) findViewById(R.id.iv_guide);
		guideView.setOnClickListener(new RoomMenuClickListener(this, "操作引导"));

		// The guide overlay appears only on the first entry; the flag is cleared at once so later
		// sessions start without it.
		if (AppState.isGuideFirst()) {
			guideView.setVisibility(View.VISIBLE);
			AppState.setGuideFirst(false);
		}
		if ("理清思路查看考题".equals(analyseLookExam)) {
			((TextView) findViewById(R.id.tv_examRoom_title)).setText("查看辅导题");
			// INVISIBLE hides the scratch button but keeps its space in the layout.
			scratchView.setVisibility(View.INVISIBLE);
		}

		if ("练习历史".equals(recordType)) {
			((TextView) findViewById(R.id.tv_examRoom_title)).setText("练习历史");
		}

		viewPager = (ViewPager) findViewById(R.id.vp);
		// Published statically so code outside this activity can reach the pager; cleared in
		// onDestroy.
		AppState.mainPager = viewPager;
		pagerAdapter = new AddableFragmentPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new RoomPageChangeListener(this));
	}

	private void initNetDialog() {
		// Needs context, assigned earlier in onCreate.
		netDialog = new Dialog(context, R.style.dialog_quit);
		netDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		netDialog.setContentView(R.layout.layout_dialog_opennet);
		netDialog.findViewById(R.id.tv_dailogOpenNet_ignore).setOnClickListener(
				new RoomNetDialogListener(this));
		netDialog.findViewById(R.id.tv_dailogOpenNet_open).setOnClickListener(
				new RoomNetDialogListener(this));
		netDialog.setCanceledOnTouchOutside(false);
		netDialog.setOnKeyListener(new RoomKeyListener(this));
	}

	private void initLoadingDialog() {
		loadingDialog = new Dialog(context, R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.layout_dialog_loading_circle);
		// Cancelable by the back key but not by touching outside; key presses also reach
		// RoomKeyListener.
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(new RoomKeyListener(this));
	}

	private void checkNetworkAndLoad() {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			netDialog.show();
		} else if (NetworkUtils.isNetworkAvailable(context)) {
			new RoomDataTask(this).execute();
		}
	}

	/**
	 * Listens for EventKeys.viewPagerIndexEvent broadcasts; onDestroy unregisters it, so the two
	 * calls must stay paired.
	 */
	private void registerPageIndexReceiver() {
		pageIndexReceiver = new PageIndexReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(EventKeys.viewPagerIndexEvent);
		registerReceiver(pageIndexReceiver, filter);
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_examroom);

		AppState.context = getApplicationContext();
		// Must be set before the dialogs are built, since their constructors use it.
		context = this;
		handler = new RoomHandler(this);

		// Absent extras give 0 for ids and null for strings.
		lessonId = getIntent().getIntExtra("l_id", 0);
		parentLessonId = getIntent().getIntExtra("l_parent_id", 0);
		examType = getIntent().getStringExtra("examType");
		randCode = getIntent().getStringExtra("u_rand");
		singleQuestion = false;
		examTitle = getIntent().getStringExtra("examTitle");

		lessonType = getIntent().getStringExtra("l_type");
		if ("单问".equals(lessonType))
			singleQuestion = true;

		recordType = getIntent().getStringExtra("recordType");
		analyseLookExam = getIntent().getStringExtra("analyseLookExam");
		courseId = getIntent().getIntExtra("c_id", 0);
		questionId = getIntent().getIntExtra("cq_id", 0);
		historyPointName = getIntent().getStringExtra("history_pointname");

		// Order matters: the dialogs must exist before checkNetworkAndLoad may show netDialog, and
		// initViews creates the pagerAdapter that parseExamData fills.
		registerPageIndexReceiver();
		initNetDialog();
		initLoadingDialog();
		initViews();
		checkNetworkAndLoad();
	}

	protected void onDestroy() {
		super.onDestroy();

		// The static session state is reset so the next exam room starts with no pages and no
		// pager from this destroyed activity.
		AppState.mainPager = null;

		if (AppState.pageList != null && AppState.pageList.size() > 0)
			AppState.pageList.clear();
		AppState.pageList = null;
		AppState.pageCount = 0;
		unregisterReceiver(pageIndexReceiver);

		netDialog.dismiss();
		loadingDialog.dismiss();
		System.gc();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In analyse mode Back closes the screen with a top-to-bottom slide; other cases fall
		// through to the default handling.
		if ("理清思路查看考题".equals(analyseLookExam) && keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activityutil_layout_top2bottom_in,
					R.anim.activityutil_layout_top2bottom_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
