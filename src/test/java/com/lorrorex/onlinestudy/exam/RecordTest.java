/*
 * Checks the record screen, reached from the home screen's icon, against practice done earlier in
 * the same test. Each test first answers questions through PracticeTest's helpers, which post each
 * answer when it is chosen. It then launches the app again and reads the counts and lists the
 * server sends back. records, list and open each wait for their screen's loading to end before
 * they return. quadratics checks the two 二次函数 pages wherever they are replayed, whether from
 * history or from the wrong list.
 */
package com.lorrorex.onlinestudy.exam;

import static com.lorrorex.onlinestudy.TestApp.text;
import static com.lorrorex.onlinestudy.exam.PracticeTest.choose;
import static com.lorrorex.onlinestudy.exam.PracticeTest.html;
import static com.lorrorex.onlinestudy.exam.PracticeTest.page;
import static com.lorrorex.onlinestudy.exam.PracticeTest.pager;
import static com.lorrorex.onlinestudy.exam.PracticeTest.practise;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ListView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.TestApp;
import com.lorrorex.onlinestudy.activity.IndexActivity;
import com.lorrorex.onlinestudy.activity.MainActivity;
import com.lorrorex.onlinestudy.activity.exam.ExamRecordActivity;
import com.lorrorex.onlinestudy.activity.exam.ExamRoomActivity;
import com.lorrorex.onlinestudy.activity.exam.record.HistoryCompactActivity;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's record icon: counts, 练习历史 and 错题浏览, from what earlier practice recorded. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

	@Before
	public void start() {
		// Same server, app state and login as the practice tests.
		new PracticeTest().start();
	}

	/** 二次函数 (q1 and q2, both A): q1 answered right, q2 wrong. */
	private static void practiseOneRightOneWrong() {
		ExamRoomActivity room = practise(0, 1);
		// q1 is answered right and its dialog is dismissed, which moves the pager on. q2 is
		// answered wrong, and the room closes with that dialog still open.
		choose(page(room, 0), R.id.ll_exampagerOptionA);
		TestApp.clickInDialog(R.id.tv_dialog_action);
		choose(page(room, 1), R.id.ll_exampagerOptionB);
		// Finishing the room is enough, because each answer was posted when it was chosen.
		room.finish();
	}

	/** Launches the app and taps the home screen's record icon; waits for the counts. */
	private static ExamRecordActivity records() {
		IndexActivity home = TestApp.next(Robolectric.buildActivity(MainActivity.class).setup().get(), IndexActivity.class);
		// The icon exists only once the home screen has built its views.
		TestApp.waitFor(() -> home.findViewById(R.id.iv_exam_more) != null);
		TestApp.click(home, R.id.iv_exam_more);
		return loaded(TestApp.next(home, ExamRecordActivity.class));
	}

	/** Waits until no dialog of the activity shows (its loading dialog is closed). */
	private static <T extends Activity> T loaded(T activity) {
		// A dialog belongs to the activity when its context wraps that activity, so dialogs that
		// other activities still show are ignored.
		TestApp.waitFor(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == activity));
		return activity;
	}

	/** 练习历史, 错题重做 and 错题浏览 counts as shown. */
	private static String counts(ExamRecordActivity record) {
		// The counts are joined with spaces, for example "2 1 1" for two done, one to redo and one
		// to look at.
		return text(record, R.id.tv_num_history) + " " + text(record, R.id.tv_num_error_redo) + " " + text(record, R.id.tv_num_error_look);
	}

	/** Taps a row of the record screen and returns the list it opens, loaded. */
	private static ListView list(ExamRecordActivity record, int row) {
		TestApp.click(record, row);
		// Each row opens HistoryCompactActivity, and which list it shows depends on the row that
		// was tapped.
		return (ListView) loaded(TestApp.next(record, HistoryCompactActivity.class)).findViewById(R.id.lv);
	}

	/** Title and time of a list row. */
	private static String row(ListView rows, int i) {
		View row = rows.getAdapter().getView(i, null, rows);
		return text(row, R.id.tv_titleName) + " | " + text(row, R.id.tv_time);
	}

	/** Taps a list row and returns the exam room it opens, with its pages. */
	private static ExamRoomActivity open(ListView rows, int i) {
		// The position is passed as the item id too.
		rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
		ExamRoomActivity room = TestApp.next((Activity) rows.getContext(), ExamRoomActivity.class);
		TestApp.waitFor(() -> pager(room).getAdapter().getCount() > 0);
		return room;
	}

	@Test
	public void recordScreenCountsQuestionsDoneAndWrong() {
		practiseOneRightOneWrong();
		// Two questions were done and one of them is wrong, and that one counts in both wrong
		// columns.
		assertEquals("2 1 1", counts(records()));
		// 二次函数 again serves q2 alone (q1 is done right); answered right, it is no longer wrong.
		ExamRoomActivity room = practise(0, 1);
		choose(page(room, 0), R.id.ll_exampagerOptionA);
		room.finish();
		// Still two done, but with q2 now right neither wrong column counts anything.
		assertEquals("2 0 0", counts(records()));
	}

	@Test
	public void historyListsPracticesAndReplaysOneReadOnly() {
		practiseOneRightOneWrong();
		ExamRoomActivity room = practise(1, 2);
		choose(page(room, 0), R.id.ll_exampagerOptionA);
		room.finish();

		// The newest practice comes first, so the passage practice, done after 二次函数, is row 0.
		ListView rows = list(records(), R.id.rl_more_history);
		assertEquals(2, rows.getCount());
		String time = " \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d";
		assertTrue(row(rows, 0), row(rows, 0).matches("三角函数综合" + time));
		assertTrue(row(rows, 1), row(rows, 1).matches("二次函数" + time));

		// The earlier practice, its two questions as they were asked, with no options to answer.
		ExamRoomActivity replay = open(rows, 1);
		assertEquals("练习历史", text(replay, R.id.tv_examRoom_title));
		View first = quadratics(replay);
		assertEquals("二次函数", text(first, R.id.tv_pager_title));
		// The option rows are absent from the replay's pages, so nothing can be answered.
		assertNull(first.findViewById(R.id.ll_exampagerOptionA));
	}

	@Test
	public void historyOfflineShowsItsOwnCacheNotTheWrongList() throws IOException {
		practiseOneRightOneWrong();
		ExamRecordActivity record = records();
		// After one practice, the history list and the wrong list each hold one row.
		assertEquals(1, list(record, R.id.rl_more_history).getCount());
		assertEquals(1, list(record, R.id.rl_more_error_look).getCount());
		// The history request fails: the list comes from what the history list cached.
		TestApp.requestsFail(() -> assertEquals(1, list(record, R.id.rl_more_history).getCount()));
	}

	/** Checks the room shows 二次函数's two questions, a page each, and returns the first page. */
	private static View quadratics(ExamRoomActivity room) {
		// Both replays show two pages and no answer-sheet page.
		assertEquals(2, pager(room).getAdapter().getCount());
		View first = page(room, 0);
		// The page index and the total sit in separate views and are joined here as 1/2.
		assertEquals("1/2", text(first, R.id.tv_currIndex) + "/" + text(first, R.id.tv_sumPager));
		assertTrue(html(first, R.id.wv_parger_word).contains("y=x²-4x+3"));
		assertEquals("-1", html(first, R.id.wv_exampagerOptionA_content));
		// The pager is moved explicitly, since page() only waits for it to get there.
		pager(room).setCurrentItem(1);
		View second = page(room, 1);
		assertTrue(html(second, R.id.wv_parger_word).contains("抛物线"));
		assertEquals("(1,3)", html(second, R.id.wv_exampagerOptionA_content));
		return first;
	}

	@Test
	public void wrongQuestionsListedByPointAndBrowsed() {
		// 二次函数: both questions answered wrong; 三角函数综合: q5 answered right.
		ExamRoomActivity room = practise(0, 1);
		choose(page(room, 0), R.id.ll_exampagerOptionB);
		TestApp.clickInDialog(R.id.tv_dialog_action);
		// After a wrong answer the dialog action keeps the pager on the page, so it is moved to q2
		// by hand.
		pager(room).setCurrentItem(1);
		choose(page(room, 1), R.id.ll_exampagerOptionC);
		room.finish();
		// This practice leaves only a right answer, so it adds no row to the wrong list.
		room = practise(1, 2);
		choose(page(room, 0), R.id.ll_exampagerOptionA);
		room.finish();

		ListView rows = list(records(), R.id.rl_more_error_look);
		assertEquals(1, rows.getCount());
		// A row of the wrong list carries no time, so only the title and separator remain.
		assertEquals("二次函数 | ", row(rows, 0));

		// One page per wrong question, no answer sheet.
		quadratics(open(rows, 0));
	}
}
