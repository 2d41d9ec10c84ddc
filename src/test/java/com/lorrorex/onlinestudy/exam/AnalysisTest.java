/*
 * Exercises the analysis screens opened from a practice question, and the knowledge-point check
 * opened from its result dialog, against the stub server while logged in as user 137. Flows reach
 * a question through PracticeTest.practise, follow each started screen with TestApp.next, and read
 * views with text and html. Local helpers turn list rows into comparable strings, count lit stars,
 * bind a row into a reused view, and wait until a fragment pager page has a view. Other tests
 * build adapters and a fragment directly, hold a screen's background load so they can destroy the
 * screen mid-load, and write an answers file by hand.
 */
package com.lorrorex.onlinestudy.exam;

import static com.lorrorex.onlinestudy.TestApp.text;
import static com.lorrorex.onlinestudy.exam.PracticeTest.choose;
import static com.lorrorex.onlinestudy.exam.PracticeTest.html;
import static com.lorrorex.onlinestudy.exam.PracticeTest.page;
import static com.lorrorex.onlinestudy.exam.PracticeTest.practise;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.TestApp;
import com.lorrorex.onlinestudy.activity.exam.ExamRoomActivity;
import com.lorrorex.onlinestudy.activity.exam.exampager.AnalyzeCompactActivity;
import com.lorrorex.onlinestudy.activity.exam.exampager.AnalyzeDetailActivity;
import com.lorrorex.onlinestudy.activity.exam.exampager.CheckCompactActivity;
import com.lorrorex.onlinestudy.activity.exam.exampager.analyze.ExploreActivity;
import com.lorrorex.onlinestudy.activity.exam.exampager.analyze.OptionDetailActivty;
import com.lorrorex.onlinestudy.activity.exam.exampager.check.CheckDetailActivity;
import com.lorrorex.onlinestudy.activity.exam.record.HistoryCompactActivity;
import com.lorrorex.onlinestudy.activity.exam.result.ExamParserActivity;
import com.lorrorex.onlinestudy.adapter.AnalyzeAdapter;
import com.lorrorex.onlinestudy.adapter.AnalyzeCompactAdapter;
import com.lorrorex.onlinestudy.adapter.CheckKnowPointAdapter;
import com.lorrorex.onlinestudy.adapter.ExploreConclusionAdapter;
import com.lorrorex.onlinestudy.adapter.ExploreTextDescribeAdapter;
import com.lorrorex.onlinestudy.adapter.OptionDetailAdapter;
import com.lorrorex.onlinestudy.bean.analyze.AnalyzeRecord;
import com.lorrorex.onlinestudy.bean.analyze.CoachOption;
import com.lorrorex.onlinestudy.bean.analyze.question.OptionStats;
import com.lorrorex.onlinestudy.bean.analyze.question.StepBean;
import com.lorrorex.onlinestudy.bean.lesson.LessonItem;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.pager.parser.ExamParserFragment;
import com.lorrorex.onlinestudy.server.StubServer;

import github.toolkit.util.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** 理清思路 (sections, steps, option feedback, 探究, 查看考题) and 查漏补缺 from a question page. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {
	/**
	 * Kept so that tests can read what the server recorded, such as each user's step answers.
	 */
	private StubServer server;

	@Before
	public void start() {
		server = TestApp.server();
		// AppState is static, so its context and first-run flag are set for each test before any
		// screen is built.
		AppState.context = RuntimeEnvironment.getApplication();
		AppState.setAppFirst(false);
		// User 137 is the account whose step answers the server records below.
		TestApp.login("137", "13800000001");
	}

	/** A list's rows once the load has filled it: "name|nickname|stars" each. */
	private static List<String> rows(Activity activity, int count) {
		ListView list = (ListView) activity.findViewById(R.id.lv);
		// The list fills from a load, so wait until it holds exactly count rows.
		TestApp.waitFor(() -> list.getCount() == count);
		String[] out = new String[count];
		for (int i = 0; i < count; i++) {
			// Each row is bound into a fresh view, so nothing from another row can carry over. The
			// one section row reads 配方法|小明|3.
			View row = list.getAdapter().getView(i, null, list);
			out[i] = text(row, R.id.tv_checkKnowPoint) + "|" + text(row, R.id.tv_nickName) + "|" + stars(row);
		}
		return List.of(out);
	}

	/** How many of a row's five stars are lit. */
	private static int stars(View row) {
		int stars = 0;
		// A star counts as lit only when its drawable was created from the selector resource.
		for (int id : new int[] { R.id.iv_checkStar1, R.id.iv_checkStar2, R.id.iv_checkStar3, R.id.iv_checkStar4, R.id.iv_checkStar5 })
			if (shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.ic_chalou_star_selector)
				stars++;
		return stars;
	}

	/** Row 1 bound in the view that showed row 0, as a scrolling list reuses it. */
	private static View reused(BaseAdapter adapter) {
		// Row 0 is bound first, and its view is passed back as convertView for row 1. An adapter
		// that set a field only when the item had a value would leave row 0's value showing. No
		// parent is given.
		return adapter.getView(1, adapter.getView(0, null, null), null);
	}

	private static void tap(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.lv);
		// The position also serves as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Page i of a fragment pager, shown and filled. */
	private static View shown(ViewPager pager, int i) {
		// The pages come from a load, so wait for an adapter with enough pages before selecting
		// page i.
		TestApp.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > i);
		pager.setCurrentItem(i);
		// Then wait until that page's fragment has a view.
		Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
		TestApp.waitFor(() -> f.getView() != null);
		return f.getView();
	}

	/** The first question page once its question is shown (its ids are known then). */
	private static View first(ExamRoomActivity room) {
		View page = page(room, 0);
		html(page, R.id.wv_parger_word);
		return page;
	}

	/** 理清思路 from the question page: its sections, then the step pager of the first. */
	private static AnalyzeDetailActivity steps(ExamRoomActivity room, List<String> sections) {
		// The analyze button in the question's bottom bar opens the sections list.
		first(room).findViewById(R.id.tv_examBottomAnalyze).performClick();
		AnalyzeCompactActivity compact = TestApp.next(room, AnalyzeCompactActivity.class);
		// The sections must match exactly, as name|nickname|stars strings.
		assertEquals(sections, rows(compact, sections.size()));
		tap(compact, 0);
		return TestApp.next(compact, AnalyzeDetailActivity.class);
	}

	/** Picks option row i (0 = a) on step page and returns the feedback screen. */
	private static OptionDetailActivty pick(AnalyzeDetailActivity steps, View step, int i) {
		ListView options = (ListView) step.findViewById(R.id.lv);
		// Row 0 of a step's list is the step's own prompt, so option i sits at row i + 1; option B
		// is row 2.
		TestApp.waitFor(() -> options.getCount() > i + 1);
		options.performItemClick(options.getAdapter().getView(i + 1, null, options), i + 1, i + 1);
		OptionDetailActivty detail = TestApp.next(steps, OptionDetailActivty.class);
		// The feedback screen's list holds its one row once the judgement has loaded.
		TestApp.waitFor(() -> ((ListView) detail.findViewById(R.id.lv)).getCount() == 1);
		return detail;
	}

	private static View feedback(OptionDetailActivty detail) {
		ListView list = (ListView) detail.findViewById(R.id.lv);
		// That single row, bound into a fresh view.
		return list.getAdapter().getView(0, null, list);
	}

	@Test
	public void clearThinkingGoesStepByStepToTheAnswer() {
		// The question opened by practise(0, 1) has one analysis section, by 小明, with three stars.
		AnalyzeDetailActivity steps = steps(practise(0, 1), List.of("配方法|小明|3"));
		ViewPager pager = (ViewPager) steps.findViewById(R.id.vp);
		View first = shown(pager, 0);
		// The step pager's total reads 2 steps.
		assertEquals("2", text(first, R.id.tv_sumPager));
		ListView options = (ListView) first.findViewById(R.id.lv);
		// Row 0 is the step's prompt, which mentions the vertex form.
		assertTrue(html(options.getAdapter().getView(0, null, options), R.id.wv_parger_word).contains("顶点式"));

		// A wrong choice: its error analysis, no explore link; 重做 goes back to the step.
		OptionDetailActivty detail = pick(steps, first, 1);
		// B is the option just picked.
		assertEquals("B", text(detail, R.id.tv_analyzeDetail_OptionCustomer));
		assertEquals("答案错误", text(detail, R.id.tv_analyzeDetail_OptionRight2Error));
		assertEquals("【错因分析】", text(detail, R.id.tv_opResultTitle));
		// currIndex tells which step the feedback belongs to: 1 here, 2 on the last step.
		assertEquals("1", text(detail, R.id.tv_analyzedetail_currIndex));
		assertEquals("<p>y=(x-4)²+3 是错的</p>", html(feedback(detail), R.id.wv_parger_word));
		// A wrong option offers no explore link; the link keeps its place in the layout but is
		// hidden.
		assertEquals(View.INVISIBLE, feedback(detail).findViewById(R.id.tv_explore).getVisibility());
		TestApp.click(detail, R.id.tv_analyzeDetail_bottomRedo);
		// Redo only closes the feedback screen, so the same step can be answered again.
		assertTrue(detail.isFinishing());

		detail = pick(steps, first, 0);
		assertEquals("答案正确", text(detail, R.id.tv_analyzeDetail_OptionRight2Error));
		assertEquals("【解题要领】", text(detail, R.id.tv_opResultTitle));
		assertEquals("下一步", text(detail, R.id.tv_analyzeDetail_bottomNext));
		TestApp.click(detail, R.id.tv_analyzeDetail_bottomNext);
		assertTrue(detail.isFinishing());
		// A right answer's 下一步 moves the step pager on to the second step.
		assertEquals(1, pager.getCurrentItem());

		// The last step: 查看答案 asks, then opens the explanations.
		detail = pick(steps, shown(pager, 1), 0);
		assertEquals("2", text(detail, R.id.tv_analyzedetail_currIndex));
		// On the last step the same button reads 查看答案 instead.
		assertEquals("查看答案", text(detail, R.id.tv_analyzeDetail_bottomNext));
		TestApp.click(detail, R.id.tv_analyzeDetail_bottomNext);
		// It first asks in a dialog, and confirming with tv_submit opens the answers screen.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		TestApp.clickInDialog(R.id.tv_submit);
		ExamParserActivity answers = TestApp.next(detail, ExamParserActivity.class);
		View explained = shown((ViewPager) answers.findViewById(R.id.vp), 0);
		// The answer box fills from a load, so wait for its two blocks.
		TestApp.waitFor(() -> ((ViewGroup) explained.findViewById(R.id.ll_examAnswerBox)).getChildCount() == 2);
		assertEquals("配方法", text(explained, R.id.tv_pager_title));

		// Each choice was posted and judged by the server.
		assertEquals(List.of("1 B wrong", "1 A right", "2 A right"), server.stepAnswers("137"));
	}

	/** The answers screen of question cq_id (its group c_id). */
	private static Intent answers(int cId, int cqId) {
		// The extras carry the group and question ids plus the apiType and singleQuest values this
		// screen is given from the analysis.
		return new Intent(RuntimeEnvironment.getApplication(), ExamParserActivity.class).putExtra("c_id", cId).putExtra("cq_id", cqId)
				.putExtra("apiType", "理清思路").putExtra("singleQuest", true);
	}

	@Test
	public void offlineAnswersComeOnlyFromTheirOwnQuestionsSavedCopy() throws IOException {
		// Question 1 is opened online first, so a saved copy of its answers exists for the offline
		// part.
		ExamParserActivity seen = Robolectric.buildActivity(ExamParserActivity.class, answers(1, 1)).setup().get();
		assertEquals("配方法", text(shown((ViewPager) seen.findViewById(R.id.vp), 0), R.id.tv_pager_title));
		// Offline, 忽略 loads question 2 anyway; its request fails and it has no saved copy.
		shadowOf((ConnectivityManager) seen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Inside this block every request fails, so question 2 can't be fetched.
		TestApp.requestsFail(() -> {
			ExamParserActivity other = Robolectric.buildActivity(ExamParserActivity.class, answers(2, 2)).setup().get();
			// Ignoring the prompt makes the screen try its load anyway.
			TestApp.clickInDialog(R.id.tv_dailogOpenNet_ignore);
			Dialog loading = ShadowDialog.getLatestDialog();
			// The load has ended once its loading dialog closes.
			TestApp.waitFor(() -> !loading.isShowing());
			// No pages: question 1's saved copy must not be shown in place of question 2.
			assertEquals(0, ((ViewPager) other.findViewById(R.id.vp)).getAdapter().getCount());
		});
	}

	@Test
	public void explanationBlocksSkipAnEmptyOptionGroup() {
		// One solution: a step whose options hold no object, then a step with options A and B.
		FileUtils.writeBytes(("{\"answer\":[[[0],[{\"po_option\":\"A\",\"po_process\":\"pa\",\"po_trueflag\":0},"
				+ "{\"po_option\":\"B\",\"po_process\":\"pb\",\"po_trueflag\":0}]]]}").getBytes(), ExamPaths.allAnswersPath(0, 0), false);
		// The fragment gets an empty argument bundle and reads the file written above under ids 0
		// and 0. In that file's one solution, the first group is [0], which holds no option
		// object.
		ExamParserFragment page = new ExamParserFragment();
		page.setArguments(new Bundle());
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment at once, so its view exists on the next line.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
		ViewGroup box = (ViewGroup) page.getView().findViewById(R.id.ll_examAnswerBox);
		// Exactly one block: the empty group yields none, and the A/B group yields one.
		TestApp.waitFor(() -> box.getChildCount() == 1);
		// Tapping B must show B's process text, pb, in that same block.
		box.getChildAt(0).findViewById(R.id.tv_opNameB).performClick();
		assertEquals("pb", html(box.getChildAt(0), R.id.wv_optionAnswer));
	}

	@Test
	public void exploreShowsTheWorkedCaseInFourTabs() {
		AnalyzeDetailActivity steps = steps(practise(0, 1), List.of("配方法|小明|3"));
		// Option A on the first step is right and carries an explore link.
		OptionDetailActivty detail = pick(steps, shown((ViewPager) steps.findViewById(R.id.vp), 0), 0);
		View row = feedback(detail);
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_explore).getVisibility());
		row.findViewById(R.id.tv_explore).performClick();

		ExploreActivity explore = TestApp.next(detail, ExploreActivity.class);
		ViewPager pager = (ViewPager) explore.findViewById(R.id.vp);
		TestApp.waitFor(() -> pager.getAdapter() != null);
		// The tab strip's first child holds one view per tab.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) explore.findViewById(R.id.lti)).getChildAt(0);
		assertEquals(4, tabs.getChildCount());
		String titles = "";
		// The titles come from the pager adapter, each followed by a space.
		for (int i = 0; i < 4; i++)
			titles += pager.getAdapter().getPageTitle(i) + " ";
		assertEquals("题文描述 题目类型 解法提炼 步骤总结 ", titles);

		// 题文描述: the question, its answer and the steps.
		ListView describe = (ListView) shown(pager, 0).findViewById(R.id.lv);
		// Row 0 holds the question; row 1 is step 1, with its number, explanation and working.
		assertEquals(3, describe.getCount());
		assertTrue(html(describe.getAdapter().getView(0, null, describe), R.id.wv_explore_describe_question).contains("y=x²-4x+3 的最小值"));
		View step = describe.getAdapter().getView(1, null, describe);
		assertEquals("1", text(step, R.id.tv_stepNum));
		assertEquals("配方", html(step, R.id.wv_explain));
		assertEquals("<p>y=x²-4x+4-1=(x-2)²-1</p>", html(step, R.id.wv_process));

		// Each tab is clicked before its page is read.
		tabs.getChildAt(1).performClick();
		View define = shown(pager, 1);
		assertEquals("<p>二次函数的顶点式与最值。</p>", html(define, R.id.wv_knowed));
		assertEquals("<p>配方法：把一般式化为顶点式。</p>", html(define, R.id.wv_geted));
		tabs.getChildAt(2).performClick();
		assertEquals("<p>开口向上的抛物线，顶点的纵坐标就是最小值。</p>", html(shown(pager, 2), R.id.wv_explore_refine_refine));
		tabs.getChildAt(3).performClick();
		ListView conclusion = (ListView) shown(pager, 3).findViewById(R.id.lv);
		// Two summary rows; row 1 holds the vertex-coordinate summary.
		assertEquals(2, conclusion.getCount());
		assertEquals("<p>抛物线的顶点坐标</p>", html(conclusion.getAdapter().getView(1, null, conclusion), R.id.wv_explain));
	}

	/**
	 * Starts a screen, destroys it (as a rotation does) while its loading dialog shows, then lets its held
	 * load finish: the dialog is closed and the gone screen's pager gets no pages.
	 */
	private static void destroyWhileLoading(Class<? extends Activity> type, Intent intent) {
		// The screen's background task is collected instead of run, so its load stays pending
		// while the screen is destroyed.
		List<Runnable> load = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(load::add);
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
		// The executor is restored at once, so only the tasks started during setup are held.
		ShadowPausedAsyncTask.overrideExecutor(null);
		shadowOf(Looper.getMainLooper()).idle();
		// The screen shows its loading dialog while the held load waits.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		screen.pause().stop().destroy();
		// Destroying the screen must close the dialog. The class name labels which screen failed.
		assertFalse(type.getSimpleName(), loading.isShowing());
		// Only the first held task runs, after the screen is gone, and idling then delivers its
		// result to the destroyed screen.
		load.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) screen.get().findViewById(R.id.vp);
		// A screen with no pager, a pager with no adapter, or an empty adapter all pass.
		assertTrue(type.getSimpleName(), pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0);
	}

	@Test
	public void screensDestroyedWhileLoadingCloseTheirDialog() {
		Context app = RuntimeEnvironment.getApplication();
		// Each screen gets the one extra that its load is keyed by.
		destroyWhileLoading(ExploreActivity.class, new Intent(app, ExploreActivity.class).putExtra("po_case_id", 1));
		destroyWhileLoading(AnalyzeCompactActivity.class, new Intent(app, AnalyzeCompactActivity.class).putExtra("cq_id", 1));
		destroyWhileLoading(AnalyzeDetailActivity.class, new Intent(app, AnalyzeDetailActivity.class).putExtra("cs_id", 1));
		destroyWhileLoading(HistoryCompactActivity.class, new Intent(app, HistoryCompactActivity.class).putExtra("recordType", "练习历史"));
		destroyWhileLoading(ExamParserActivity.class, answers(1, 1));
	}

	@Test
	public void reusedRowsShowOnlyTheirOwnItem() {
		Context c = RuntimeEnvironment.getApplication();
		AnalyzeRecord five = new AnalyzeRecord(), two = new AnalyzeRecord();
		// Star levels 5 then 2: the reused row must drop to 2 lit stars, not keep row 0's 5.
		five.level = 5;
		two.level = 2;
		AnalyzeCompactAdapter sections = new AnalyzeCompactAdapter(c);
		sections.addItems(List.of(five, two));
		assertEquals(2, stars(reused(sections)));
		LessonItem hard = new LessonItem(), easy = new LessonItem();
		hard.difficulty = 5;
		// Difficulty works the same way: 5 then 1 must leave 1 star lit.
		easy.difficulty = 1;
		CheckKnowPointAdapter points = new CheckKnowPointAdapter(c);
		points.addItems(List.of(hard, easy));
		assertEquals(1, stars(reused(points)));

		// An option with text and no explore link, then a blank one that has the link.
		CoachOption full = new CoachOption(), blank = new CoachOption();
		full.option = "A";
		full.content = full.process = "<p>a</p>";
		// blank has no text, but its exploreFlag of 1 makes its link visible.
		blank.exploreFlag = 1;
		OptionDetailAdapter feedback = new OptionDetailAdapter(c);
		feedback.addItems(List.of(full, blank));
		View row = reused(feedback);
		// The reused row must lose row 0's HTML and show the link that row 0 lacked.
		assertEquals("", html(row, R.id.wv_parger_word));
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_explore).getVisibility());
		AnalyzeAdapter options = new AnalyzeAdapter(c);
		options.addItems(List.of(full, blank));
		row = reused(options);
		// The option list must clear both the title and the content for a blank option.
		assertEquals("", text(row, R.id.tv_opTitle) + html(row, R.id.wv_opContent));

		StepBean step = new StepBean();
		step.title = step.content = "<p>s</p>";
		ExploreTextDescribeAdapter steps = new ExploreTextDescribeAdapter(c);
		// A step with no title or content must blank the reused row's explanation and working.
		steps.addItems(List.of(step, new StepBean()));
		row = reused(steps);
		assertEquals("", html(row, R.id.wv_explain) + html(row, R.id.wv_process));
		OptionStats sum = new OptionStats();
		sum.label = "<p>s</p>";
		ExploreConclusionAdapter sums = new ExploreConclusionAdapter(c);
		// A summary with no label must blank the reused row's text.
		sums.addItems(List.of(sum, new OptionStats()));
		assertEquals("", html(reused(sums), R.id.wv_explain));
	}

	@Test
	public void lookAtTheOriginalQuestionsFromTheAnalysis() {
		// 三角函数综合: one passage with three questions.
		AnalyzeDetailActivity steps = steps(practise(1, 2), List.of("周期公式|小明|3"));
		// tv_lookExam opens the analysis's original questions in a view-only exam room.
		TestApp.click(steps, R.id.tv_lookExam);
		ExamRoomActivity room = TestApp.next(steps, ExamRoomActivity.class);
		ViewPager pager = (ViewPager) room.findViewById(R.id.vp);
		// All three questions of the passage load into the pager.
		TestApp.waitFor(() -> pager.getAdapter().getCount() == 3);
		assertEquals("查看辅导题", text(room, R.id.tv_examRoom_title));
		for (int i = 0; i < 3; i++) {
			View question = shown(pager, i);
			// Page i is checked against the i-th entry of each array: its question text, then the
			// content of option A, B or C in turn.
			assertTrue(html(question, R.id.wv_parger_word).contains(new String[] { "最小正周期", "最大值", "f(0)" }[i]));
			assertEquals(new String[] { "π", "2", "√3" }[i], html(question, new int[] { R.id.wv_exampagerOptionA_content,
					R.id.wv_exampagerOptionB_content, R.id.wv_exampagerOptionC_content }[i]));
			// The pages are view-only: the options take no taps and the analyze button is hidden.
			assertFalse(question.findViewById(R.id.ll_exampagerOptionA).isClickable());
			assertEquals(View.INVISIBLE, question.findViewById(R.id.tv_examBottomAnalyze).getVisibility());
		}
	}

	@Test
	public void checkTheKnowledgePointsFromTheResultDialog() {
		ExamRoomActivity room = practise(0, 1);
		// Choosing B answers the question, which brings up the result dialog with its check
		// button.
		choose(first(room), R.id.ll_exampagerOptionB);
		TestApp.clickInDialog(R.id.tv_dialog_check);
		CheckCompactActivity points = TestApp.next(room, CheckCompactActivity.class);
		// One knowledge point with three stars.
		assertEquals(List.of("二次函数的图像与性质|二次函数|3"), rows(points, 1));
		tap(points, 0);

		CheckDetailActivity texts = TestApp.next(points, CheckDetailActivity.class);
		assertEquals("二次函数的图像与性质", text(texts, R.id.tv_title));
		ViewPager pager = (ViewPager) texts.findViewById(R.id.vp);
		TestApp.waitFor(() -> pager.getAdapter() != null);
		// Two pages, the second titled 文本.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("文本", pager.getAdapter().getPageTitle(1));
		assertTrue(html(shown(pager, 0), R.id.wv_parger_word).contains("顶点为 (h,k)"));
		assertTrue(html(shown(pager, 1), R.id.wv_parger_word).contains("对称轴为 x=-b/(2a)"));
	}
}
