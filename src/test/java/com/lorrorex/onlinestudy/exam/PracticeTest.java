/*
 * Drives the exam flow under Robolectric. Each test logs in during start, then opens an exam room
 * through practise, which goes from the launcher to the home tree and taps a point's pen. It then
 * works the room's pages through the shared helpers. page, html, res and choose wait for the
 * room's fragments, web views and dialogs to be filled before they read them, so assertions do not
 * run ahead of the loads. The helpers are static and package-visible so RecordTest can reuse them.
 * The tests cover answering, with its points and try limit, submitting to the result and
 * explanation screens, the scratch pad's undo stack, and a font size that outlives the room.
 */
package com.lorrorex.onlinestudy.exam;

import static com.lorrorex.onlinestudy.TestApp.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.TestApp;
import com.lorrorex.onlinestudy.activity.IndexActivity;
import com.lorrorex.onlinestudy.activity.MainActivity;
import com.lorrorex.onlinestudy.activity.exam.ExamRoomActivity;
import com.lorrorex.onlinestudy.activity.exam.ScratchActivity;
import com.lorrorex.onlinestudy.activity.exam.exampager.ExamResultActivity;
import com.lorrorex.onlinestudy.activity.exam.result.ExamParserActivity;
import com.lorrorex.onlinestudy.config.AppState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Practice from a knowledge point's pen: the exam room, the result, the explanations, scratch paper and the more menu. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

	/**
	 * Every test starts from a running test server, the application context set in AppState, the
	 * first-run flag off and a logged-in user. RecordTest gets the same state by calling this
	 * method directly.
	 */
	@Before
	public void start() {
		TestApp.server();
		AppState.context = RuntimeEnvironment.getApplication();
		AppState.setAppFirst(false);
		TestApp.login("137", "13800000001");
	}

	/** Launches the app, expands tree row top and taps the pen of row point. */
	static ExamRoomActivity practise(int top, int point) {
		// MainActivity hands on to IndexActivity, and TestApp.next picks up the activity that was
		// started from it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		IndexActivity home = TestApp.next(main, IndexActivity.class);
		// The tree fills only after its request returns. The condition therefore needs the list to
		// exist and to have rows, otherwise position top would have nothing to click.
		TestApp.waitFor(() -> home.findViewById(R.id.lv_examList) != null && ((ListView) home.findViewById(R.id.lv_examList)).getCount() > 0);
		ListView tree = (ListView) home.findViewById(R.id.lv_examList);
		// Clicking row top expands it, which pushes the rows below it down, so point counts in the
		// expanded list. For example, practise(0, 1) expands 函数 and takes its first child, 二次函数,
		// and practise(1, 2) expands 三角函数 and takes its first child.
		tree.performItemClick(tree.getAdapter().getView(top, null, tree), top, 0);
		// The pen is clicked on a freshly built row view; that click alone starts the exam room,
		// with no item click on the row.
		tree.getAdapter().getView(point, null, tree).findViewById(R.id.iv_tree_pen).performClick();
		ExamRoomActivity room = TestApp.next(home, ExamRoomActivity.class);
		// The pager's adapter has no pages until the questions load, so returning earlier would
		// let callers read a count of zero.
		TestApp.waitFor(() -> pager(room).getAdapter().getCount() > 0);
		return room;
	}

	static ViewPager pager(ExamRoomActivity room) {
		return (ViewPager) room.findViewById(R.id.vp);
	}

	/** The view of page i once it is shown and filled. */
	static View page(ExamRoomActivity room, int i) {
		// The condition needs the pager to be on page i as well as the fragment to have a view.
		// Callers must therefore move the pager first, by setCurrentItem or by a dialog action;
		// otherwise the wait cannot succeed.
		Fragment f = ((FragmentPagerAdapter) pager(room).getAdapter()).getItem(i);
		TestApp.waitFor(() -> pager(room).getCurrentItem() == i && f.getView() != null);
		return f.getView();
	}

	static String html(View root, int id) {
		// Robolectric's shadow records the last loadDataWithBaseURL call, so null means nothing is
		// loaded yet. The data field is the HTML that was passed in.
		TestApp.waitFor(() -> shadowOf((WebView) root.findViewById(id)).getLastLoadDataWithBaseURL() != null);
		return shadowOf((WebView) root.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	static int res(View view) {
		// Returns the drawable resource id the background was created from, as the shadow records
		// it. Tests compare this id with R.drawable values instead of comparing pixels.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** The result grid's cells: R right, W wrong. */
	private static String marks(ExamResultActivity result) {
		// The adapter is only set once the result has loaded, so it is waited for before the count
		// is read.
		GridView cells = (GridView) result.findViewById(R.id.igv);
		TestApp.waitFor(() -> cells.getAdapter() != null);
		String out = "";
		for (int i = 0; i < cells.getCount(); i++) {
			// Each cell is built anew through getView and judged by its background. Any other
			// drawable gives "?", so a cell that was never judged shows up in the string, for
			// example "RW?".
			int mark = res(cells.getAdapter().getView(i, null, cells).findViewById(R.id.tv_thinkappraise));
			out += mark == R.drawable.shape_bg_examresult_option_right ? "R" : mark == R.drawable.shape_bg_examresult_option_error ? "W" : "?";
		}
		return out;
	}

	/** Taps option id on the page and returns the result dialog. */
	static Dialog choose(View page, int id) {
		page.findViewById(id).performClick();
		// The result dialog of this page's room, not one left showing by a room that closed before.
		TestApp.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_result) != null
				&& ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == page.getContext());
		// Returning the latest dialog is correct because the condition above matched exactly this
		// dialog. Callers read its texts and then dismiss it with clickInDialog.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void practiseAPointPageByPageToTheAnswerSheet() {
		// The 二次函数 point has two questions, and with the answer sheet that makes three pages.
		ExamRoomActivity room = practise(0, 1);
		assertEquals(3, pager(room).getAdapter().getCount());
		View first = page(room, 0);
		assertTrue(html(first, R.id.wv_parger_word).contains("y=x²-4x+3"));
		assertEquals("-1", html(first, R.id.wv_exampagerOptionA_content));
		Dialog result = choose(first, R.id.ll_exampagerOptionA);
		assertEquals("回答正确", text(result, R.id.tv_dialog_result));
		// On a right answer the value line shows the points gained (+2). On a wrong answer it
		// shows the tries left, which count down as answersAreJudgedAndTriesLimited traces.
		assertEquals("+2", text(result, R.id.tv_result_value));
		// The dialog action moves the pager on by itself, which is why page(room, 1) can be called
		// without setCurrentItem.
		TestApp.clickInDialog(R.id.tv_dialog_action);

		View second = page(room, 1);
		assertTrue(html(second, R.id.wv_parger_word).contains("抛物线"));
		result = choose(second, R.id.ll_exampagerOptionB);
		assertEquals("回答错误", text(result, R.id.tv_dialog_result));
		assertEquals("2", text(result, R.id.tv_result_value));
		assertEquals("再试一次", text(result, R.id.tv_dialog_action));
		// 再试一次 leaves the pager on the same question, as the next line checks.
		TestApp.clickInDialog(R.id.tv_dialog_action);
		assertEquals(1, pager(room).getCurrentItem());
		result = choose(second, R.id.ll_exampagerOptionA);
		// On the last question the action leads to the answer sheet instead of a further question.
		assertEquals("查看答题卡", text(result, R.id.tv_dialog_action));
		TestApp.clickInDialog(R.id.tv_dialog_action);

		View sheet = page(room, 2);
		GridView cells = (GridView) sheet.findViewById(R.id.gv_answerSheet);
		// The sheet has one cell per question, so it has two cells and none for itself.
		assertEquals(2, cells.getCount());
		for (int i = 0; i < 2; i++)
			assertEquals(R.drawable.bg_exampager_option_selected, res(cells.getAdapter().getView(i, null, cells).findViewById(R.id.tv_thinkappraise)));
		// Tapping a cell goes back to its question; page(room, 0) returns only once the pager is
		// on that page.
		cells.performItemClick(cells.getAdapter().getView(0, null, cells), 0, 0);
		page(room, 0);

		// 小明 started with 120; the mine tab shows what the two right answers added.
		IndexActivity home = TestApp.next(Robolectric.buildActivity(MainActivity.class).setup().get(), IndexActivity.class);
		TestApp.waitFor(() -> home.findViewById(R.id.tv_RMB) != null);
		TestApp.click(home, R.id.ll_footNavi_Mine);
		// The mine tab fills after a request, so its text is waited for rather than read once.
		TestApp.waitFor(() -> "124".equals(text(home, R.id.tv_RMB)));
	}

	@Test
	public void aFailedAnswerPostClosesTheLoadingDialogWithAMessage() throws IOException {
		// The stem is waited for first so that the page's options are in place before requests
		// start failing.
		View first = page(practise(0, 1), 0);
		html(first, R.id.wv_parger_word);
		// Only requests made inside the lambda fail, so the answer post started by the click is
		// the one that errors.
		TestApp.requestsFail(() -> {
			first.findViewById(R.id.ll_exampagerOptionA).performClick();
			// Taken right after the click, the latest dialog is the loading dialog. The test
			// expects it closed and a 服务器异常 toast once the post fails.
			Dialog loading = ShadowDialog.getLatestDialog();
			TestApp.waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(loading.isShowing());
		});
	}

	@Test
	public void resultCellsOpenTheExplanationsOfTheirQuestion() {
		// 三角函数综合: one passage with three questions (q5 A, q6 B, q7 B).
		ExamRoomActivity room = practise(1, 2);
		// The passage's three questions plus the answer sheet make four pages.
		assertEquals(4, pager(room).getAdapter().getCount());
		View first = page(room, 0);
		// A passage question shows the shared passage in wv_text above its own stem in
		// wv_parger_word.
		assertTrue(html(first, R.id.wv_text).contains("f(x)=2sin(2x+π/6)"));
		assertTrue(html(first, R.id.wv_parger_word).contains("最小正周期"));
		choose(first, R.id.ll_exampagerOptionA);
		TestApp.clickInDialog(R.id.tv_dialog_action);
		View second = page(room, 1);
		assertTrue(html(second, R.id.wv_parger_word).contains("最大值"));
		choose(second, R.id.ll_exampagerOptionA);
		TestApp.clickInDialog(R.id.tv_dialog_action);
		// q7 is left unanswered and the pager is moved straight to the sheet.
		pager(room).setCurrentItem(3);
		page(room, 3).findViewById(R.id.ll_answerSheetFragment_submit).performClick();

		ExamResultActivity result = TestApp.next(room, ExamResultActivity.class);
		// Submitting finishes the room as it opens the result screen.
		assertTrue(room.isFinishing());
		// q5 is right, q6 is wrong with A, and the unanswered q7 also counts as wrong, which gives
		// RWW and one right out of three.
		assertEquals("RWW", marks(result));
		assertEquals("三角函数综合", text(result, R.id.tv_examTitle));
		assertEquals("1", text(result, R.id.tv_countRight));
		assertEquals("3", text(result, R.id.tv_countSum));
		// Only the shape of the time is checked (four-digit year, month, day, hour and minute),
		// not its value.
		assertTrue(text(result, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		GridView cells = (GridView) result.findViewById(R.id.igv);
		// Cell 1 is q6, and the explanation screen it opens holds only that question.
		cells.performItemClick(cells.getAdapter().getView(1, null, cells), 1, 1);

		ExamParserActivity parser = TestApp.next(result, ExamParserActivity.class);
		ViewPager pages = (ViewPager) parser.findViewById(R.id.vp);
		TestApp.waitFor(() -> pages.getAdapter().getCount() == 1);
		Fragment f = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
		// The fragment has a view before its answer steps are added, so the condition also needs
		// the one step inside ll_examAnswerBox.
		TestApp.waitFor(() -> f.getView() != null && ((ViewGroup) f.getView().findViewById(R.id.ll_examAnswerBox)).getChildCount() == 1);
		View explained = f.getView();
		assertEquals("振幅即最值", text(explained, R.id.tv_pager_title));
		assertTrue(html(explained, R.id.wv_exam_question).contains("最大值"));
		assertEquals("2", html(explained, R.id.wv_exampagerOptionB_content));
		// A, the option chosen earlier, gets the error background, B, the key, gets the right
		// background, and C stays normal.
		assertEquals(R.drawable.bg_exampager_option_error, res(explained.findViewById(R.id.tv_exampagerOptionA)));
		assertEquals(R.drawable.bg_exampager_option_right, res(explained.findViewById(R.id.tv_exampagerOptionB)));
		assertEquals(R.drawable.bg_exampager_option_normal, res(explained.findViewById(R.id.tv_exampagerOptionC)));
		// The step's right options, each with its own explanation.
		View step = ((ViewGroup) explained.findViewById(R.id.ll_examAnswerBox)).getChildAt(0);
		assertEquals(View.VISIBLE, step.findViewById(R.id.tv_opNameA).getVisibility());
		assertEquals(View.GONE, step.findViewById(R.id.tv_opNameB).getVisibility());
		assertEquals(View.VISIBLE, step.findViewById(R.id.tv_opNameC).getVisibility());
		// The first visible option's explanation is the one shown by default.
		assertEquals("<p>2×1=2</p>", html(step, R.id.wv_optionAnswer));
		step.findViewById(R.id.tv_opNameC).performClick();
		// Tapping C swaps in its explanation and moves the selected background from A to C.
		assertEquals("<p>值域 [-2,2]，最大值 2</p>", html(step, R.id.wv_optionAnswer));
		assertEquals(R.drawable.bg_exampager_option_selected, res(step.findViewById(R.id.tv_opNameC)));
		assertEquals(R.drawable.bg_exampager_option_normal, res(step.findViewById(R.id.tv_opNameA)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void scratchPaperDrawsUndoesRedoesAndClears() {
		ExamRoomActivity room = practise(0, 1);
		// The scratch screen opens from the room's scratch icon.
		TestApp.click(room, R.id.iv_examRoom_scratch);
		ScratchActivity scratch = TestApp.next(room, ScratchActivity.class);
		View paint = ((ViewGroup) scratch.findViewById(R.id.paintViewLayout)).getChildAt(0);
		// The width is zero until layout, and pixel() would build a zero-sized bitmap before then.
		TestApp.waitFor(() -> paint.getWidth() > 0);
		assertEquals("undo off, redo off", icons(scratch));
		// All three events share one timestamp and y = 20, so the view gets a single stroke from x
		// = 20 to x = 180 that passes x = 100.
		long t = SystemClock.uptimeMillis();
		paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
		paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 20, 0));
		paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 180, 20, 0));
		assertEquals("undo on, redo off", icons(scratch));
		// NATIVE graphics mode lets the drawn bitmap hold the stroke, whose colour at (100, 20) is
		// #333333.
		assertEquals(Color.parseColor("#333333"), pixel(paint, 100, 20));

		// Undo removes the only stroke, so the pixel turns transparent and redo becomes available.
		TestApp.click(scratch, R.id.ib_scratchLeft);
		assertEquals("undo off, redo on", icons(scratch));
		assertEquals(Color.TRANSPARENT, pixel(paint, 100, 20));
		TestApp.click(scratch, R.id.ib_scratchRight);
		assertEquals("undo on, redo off", icons(scratch));
		assertEquals(Color.parseColor("#333333"), pixel(paint, 100, 20));
		// Clear empties both the drawn strokes and the redo history, so both buttons turn off.
		TestApp.click(scratch, R.id.ib_scratchClear);
		assertEquals("undo off, redo off", icons(scratch));
		assertEquals(Color.TRANSPARENT, pixel(paint, 100, 20));

		View clear = scratch.findViewById(R.id.ib_scratchClear); // a cancelled touch drops its highlight
		clear.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		clear.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 1, 1, 0));
		// A plain new ColorMatrix is the identity. Matching it after the cancel means no highlight
		// filter is left on the button.
		ColorMatrix highlight = new ColorMatrix();
		((ColorMatrixColorFilter) clear.getBackground().getColorFilter()).getColorMatrix(highlight);
		assertArrayEquals(new ColorMatrix().getArray(), highlight.getArray(), 0f);
	}

	private static String icons(ScratchActivity scratch) {
		// The asserts require each button to show one of its two icons, so an unexpected drawable
		// fails here instead of reading as off.
		int undo = res(scratch.findViewById(R.id.ib_scratchLeft)), redo = res(scratch.findViewById(R.id.ib_scratchRight));
		assertTrue(undo == R.drawable.ic_action_undo || undo == R.drawable.ic_action_undo_disable);
		assertTrue(redo == R.drawable.ic_action_redo || redo == R.drawable.ic_action_redo_disable);
		return "undo " + (undo == R.drawable.ic_action_undo ? "on" : "off") + ", redo " + (redo == R.drawable.ic_action_redo ? "on" : "off");
	}

	private static int pixel(View view, int x, int y) {
		// The view is drawn into an offscreen bitmap of its own size, so x and y must lie inside
		// the view or getPixel throws.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	@Test
	public void moreMenuSharesAndKeepsTheFontSize() {
		ExamRoomActivity room = practise(0, 1);
		View question = page(room, 0);
		// Both the stem and the first option start at a text zoom of 100.
		assertEquals(List.of(100, 100), zoom(question));
		View menu = more(room);
		// The middle size starts as chosen. Choosing the big size moves the white text to it and
		// doubles both zooms to 200.
		assertEquals(List.of(false, true, false), chosen(menu));
		menu.findViewById(R.id.tv_popMore_fontBig).performClick();
		assertEquals(List.of(false, false, true), chosen(menu));
		TestApp.waitFor(() -> zoom(question).equals(List.of(200, 200)));
		// Share starts a plain-text ACTION_SEND carrying the shareMsg string and closes the popup.
		menu.findViewById(R.id.ll_popMore_share).performClick();
		Intent share = shadowOf(room).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(room.getString(R.string.shareMsg), share.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		room.finish();
		// A new room opened after the old one finished still has zoom 200 and the big size chosen,
		// so the choice outlives the room.
		ExamRoomActivity next = practise(0, 1);
		assertEquals(List.of(200, 200), zoom(page(next, 0)));
		assertEquals(List.of(false, false, true), chosen(more(next)));
	}

	/** The text zoom of a question page's stem and first option. */
	private static List<Integer> zoom(View page) {
		return List.of(((WebView) page.findViewById(R.id.wv_parger_word)).getSettings().getTextZoom(),
				((WebView) page.findViewById(R.id.wv_exampagerOptionA_content)).getSettings().getTextZoom());
	}

	/** Taps 更多 and returns the popup's view. */
	private static View more(ExamRoomActivity room) {
		TestApp.click(room, R.id.ll_examRoom_more);
		// The popup comes from the application shadow's latest popup window, so this holds only
		// while the menu is the last popup shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView();
	}

	/** Which of 小, 中, 大 is shown chosen (white). */
	private static List<Boolean> chosen(View menu) {
		List<Boolean> out = new ArrayList<>();
		for (int id : new int[] { R.id.tv_popMore_fontSmall, R.id.tv_popMore_fontNormal, R.id.tv_popMore_fontBig })
			out.add(((TextView) menu.findViewById(id)).getCurrentTextColor() == Color.WHITE);
		return out;
	}

	// ---- rules ----

	@Test
	public void answersAreJudgedAndTriesLimited() {
		// The passage point is used so that q5, whose key is A, can be answered wrong first and
		// then right.
		ExamRoomActivity room = practise(1, 2);
		View first = page(room, 0);
		Dialog result = choose(first, R.id.ll_exampagerOptionB);
		assertEquals("回答错误", text(result, R.id.tv_dialog_result));
		TestApp.clickInDialog(R.id.tv_dialog_action);
		result = choose(first, R.id.ll_exampagerOptionA);
		assertEquals("回答正确", text(result, R.id.tv_dialog_result));
		TestApp.clickInDialog(R.id.tv_dialog_action);

		// q7 (right: B) answered wrong three times: no tries left, 继续练习 goes on to the sheet.
		pager(room).setCurrentItem(2);
		View third = page(room, 2);
		int[] wrong = { R.id.ll_exampagerOptionA, R.id.ll_exampagerOptionC, R.id.ll_exampagerOptionD };
		for (int i = 0; i < 3; i++) {
			result = choose(third, wrong[i]);
			// Each wrong answer lowers the tries left: 2 after the first, 1 after the second and 0
			// after the third.
			assertEquals(String.valueOf(2 - i), text(result, R.id.tv_result_value));
			// The last dialog is left open so that its action text can be checked.
			if (i < 2)
				TestApp.clickInDialog(R.id.tv_dialog_action);
		}
		assertEquals("继续练习", text(result, R.id.tv_dialog_action));
		TestApp.clickInDialog(R.id.tv_dialog_action);
		// 继续练习 moved the pager to the sheet, so page(room, 3) returns without a setCurrentItem.
		View sheet = page(room, 3);
		pager(room).setCurrentItem(2);
		// With no tries left, even the key B is refused with a toast, and the pager goes on to the
		// sheet, as the next line's wait requires.
		page(room, 2).findViewById(R.id.ll_exampagerOptionB).performClick();
		assertEquals("机会用光了", ShadowToast.getTextOfLatestToast());
		page(room, 3);

		// The sheet view kept from before is still the one the pager shows, so its submit button
		// is tapped directly.
		sheet.findViewById(R.id.ll_answerSheetFragment_submit).performClick();
		ExamResultActivity done = TestApp.next(room, ExamResultActivity.class);
		// The server's judgement, by each question's latest answer: q5 right at the second try.
		assertEquals("RWW", marks(done));
		// Only q5 is right, so the count is 1.
		assertEquals("1", text(done, R.id.tv_countRight));
	}
}
