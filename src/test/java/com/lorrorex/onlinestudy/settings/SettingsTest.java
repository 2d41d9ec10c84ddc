/*
 * Drives the real activities under Robolectric against the TestApp server to check the settings
 * screen end to end. launch writes a logged-in user's prefs, starts MainActivity and then
 * IndexActivity from the intent it fires, and waits for the knowledge tree to fill. openSettings
 * and backHome then move the home and settings lifecycles by hand, in the order the system would.
 * Pickers are opened from a settings row and tapped, and picked hands their result back. saved
 * then checks that the value survives leaving Settings and reloading it from the server.
 * Controllers live in fields because the helpers share them across steps.
 */
package com.lorrorex.onlinestudy.settings;

import static com.lorrorex.onlinestudy.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.TestApp;
import com.lorrorex.onlinestudy.activity.IndexActivity;
import com.lorrorex.onlinestudy.activity.MainActivity;
import com.lorrorex.onlinestudy.activity.exam.ExamRoomActivity;
import com.lorrorex.onlinestudy.activity.index.AlterAreaActivity;
import com.lorrorex.onlinestudy.activity.index.AlterPhaseActivity;
import com.lorrorex.onlinestudy.activity.index.AlterSchoolActivity;
import com.lorrorex.onlinestudy.activity.index.AlterTimeActivity;
import com.lorrorex.onlinestudy.activity.index.SettingActivity;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.UserPrefs;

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
import org.robolectric.shadows.ShadowToast;

/** Settings, opened from the home screen's side menu: phase, school, exam year, area and questions per practice. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Set by launch. openSettings, backHome and tree read it, so launch must run first.
	 */
	private ActivityController<IndexActivity> home;
	/**
	 * Set by openSettings. picker, picked, saved and backHome all act on it.
	 */
	private ActivityController<SettingActivity> settings;

	@Before
	public void start() {
		// Runs before each test, so AppState.context points at the test application before launch
		// writes any prefs.
		TestApp.server();
		AppState.context = RuntimeEnvironment.getApplication();
		AppState.setAppFirst(false);
	}

	/** The prefs LoginTask writes for a demo user, then the app's start up to the home screen's tree. */
	private IndexActivity launch(String uid, String phone, String phase) {
		// The stored password is the same hash ValidatorTest expects for "123456".
		UserPrefs.saveLogin(phone, "e10adc3949ba59abbe56e057f20f883e");
		UserPrefs.setUserId(uid);
		UserPrefs.setPhaseId(phase);
		UserPrefs.setSubjectId("1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		home = Robolectric.buildActivity(IndexActivity.class, started(main)).setup();
		// launch returns only once the home screen's knowledge list has rows, so later taps find
		// the tree loaded.
		TestApp.waitFor(() -> tree() != null && tree().getCount() > 0);
		return home.get();
	}

	private static Intent started(Activity from) {
		// A one-element array lets the lambda store the intent, since it can only capture
		// effectively final locals. The wait polls until the activity has started something.
		Intent[] next = new Intent[1];
		TestApp.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Taps 设置 in the side menu; the home screen goes behind Settings, which loads the user's info. */
	private SettingActivity openSettings() {
		TestApp.click(home.get(), R.id.iv_setting);
		Intent intent = started(home.get());
		assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
		// Settings now covers the home screen, so home is paused and stopped here, and backHome
		// restarts it.
		home.pause().stop();
		settings = Robolectric.buildActivity(SettingActivity.class, intent).setup();
		// Waits until the phase text is filled and no loading dialog shows, which means the user's
		// info has arrived.
		TestApp.waitFor(() -> !text(settings.get(), R.id.tv_phase).isEmpty() && !loading(settings.get()));
		return settings.get();
	}

	/** Settings has finished: the home screen comes back to the front and Settings is destroyed. */
	private IndexActivity backHome() {
		assertTrue(settings.get().isFinishing());
		// The order is settings pause, home restart and resume, then settings stop and destroy,
		// which is how an activity finishing over another is torn down.
		settings.pause();
		home.restart().resume();
		settings.stop().destroy();
		assertFalse(home.get().isFinishing());
		return home.get();
	}

	/** Taps a settings row and brings up the picker it starts. */
	private <T extends Activity> T picker(int row, Class<T> type) {
		TestApp.click(settings.get(), row);
		// Pickers are started for a result, so their outcome can later be fed back through picked.
		Intent intent = shadowOf(settings.get()).getNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The picker has closed: its result goes back to Settings, which saves it. */
	private void picked(Activity picker) {
		assertTrue(picker.isFinishing());
		// Delivers the picker's result code and intent to Settings' result handling, then waits
		// for its save dialog to close.
		shadowOf(settings.get()).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		TestApp.waitFor(() -> !loading(settings.get()));
	}

	/** Whether a dialog of the activity shows (Settings' loading dialog, while it saves or loads). */
	private static boolean loading(Activity activity) {
		// Counts only dialogs still showing whose base context is this activity, so a dialog left
		// by another activity does not count.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == activity)
				return true;
		return false;
	}

	/** The picked value shows at once and, after 返回 and back in from the home screen, from the server. */
	private void saved(Activity picker, int id, String value) {
		picked(picker);
		// Checks the value right after picking, then again after leaving and reopening Settings,
		// which reloads it from the server.
		assertEquals(value, text(settings.get(), id));
		TestApp.click(settings.get(), R.id.ll_back);
		backHome();
		assertEquals(value, text(openSettings(), id));
	}

	private static void tap(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		TestApp.waitFor(() -> list.getCount() > position);
		// Builds the row view from the adapter because the list is never laid out. Idling the main
		// looper then runs the work the click posted.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ListView tree() {
		return (ListView) home.get().findViewById(R.id.lv_examList);
	}

	private static List<String> rows(ListView list, int textId) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
		return out;
	}

	@Test
	public void showsPhaseSchoolExamYearAndArea() {
		launch("137", "13800000001", "2");
		SettingActivity shown = openSettings();
		assertEquals("高考", text(shown, R.id.tv_phase));
		assertEquals("北京市第四中学", text(shown, R.id.tv_school));
		assertEquals("高考时间", text(shown, R.id.tv_timeLeft));
		assertEquals("2017年", text(shown, R.id.tv_time));
		assertEquals("选择考区", text(shown, R.id.tv_areaLeft));
		assertEquals("北京", text(shown, R.id.tv_area));
		// Five is the count the demo user starts with.
		assertEquals("5", text(shown, R.id.et_taskNum));
	}

	@Test
	public void phaseChangeGoesBackHomeWithTheNewPhasesSubjectsAndTree() {
		launch("137", "13800000001", "2");
		openSettings();
		AlterPhaseActivity phases = picker(R.id.rl_setting_phase, AlterPhaseActivity.class);
		tap(phases, R.id.lv, 0); // 中考
		picked(phases);
		// After a phase change, Settings starts IndexActivity with FLAG_ACTIVITY_REORDER_TO_FRONT,
		// bringing the existing home screen back instead of a new one.
		Intent front = shadowOf(settings.get()).getNextStartedActivity();
		assertEquals(IndexActivity.class.getName(), front.getComponent().getClassName());
		assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
		IndexActivity index = backHome();

		// Waits until home shows the new phase and the tree has reloaded with that phase's points.
		TestApp.waitFor(() -> "中考".equals(text(index, R.id.tv_phase)) && rows(tree(), R.id.tv_tree_content).contains("方程与不等式"));
		assertEquals(List.of("方程与不等式"), rows(tree(), R.id.tv_tree_content));
		ListView books = (ListView) index.findViewById(R.id.lv_books);
		assertEquals(List.of("数学", "物理"), List.of(books.getItemAtPosition(0), books.getItemAtPosition(1)));
		SettingActivity again = openSettings();
		assertEquals("中考", text(again, R.id.tv_phase));
		assertEquals("中考时间", text(again, R.id.tv_timeLeft));
		// The row labels follow the phase: 中考 shows 中考时间 and 选择城市 where 高考 shows 高考时间 and 选择考区.
		assertEquals("选择城市", text(again, R.id.tv_areaLeft));
	}

	@Test
	public void schoolIsSearchedAsTypedThenSavedAndShown() {
		launch("137", "13800000001", "2");
		openSettings();
		AlterSchoolActivity schools = picker(R.id.rl_setting_school, AlterSchoolActivity.class);
		EditText name = (EditText) schools.findViewById(R.id.et_schoolName);
		ListView list = (ListView) schools.findViewById(R.id.lv);
		// The list refilters on each typed character: "中" gives six schools and "中学" gives five.
		name.append("中");
		TestApp.waitFor(() -> list.getCount() == 6);
		name.append("学");
		TestApp.waitFor(() -> list.getCount() == 5);
		assertEquals("上海中学", rows(list, R.id.tv_school_name).get(2));
		tap(schools, R.id.lv, 2);
		saved(schools, R.id.tv_school, "上海中学");
	}

	@Test
	public void examYearIsSavedAndShown() {
		launch("137", "13800000001", "2");
		openSettings();
		AlterTimeActivity years = picker(R.id.rl_setting_time, AlterTimeActivity.class);
		// The second exam-year option is picked, and its label is what saved expects back.
		TestApp.click(years, R.id.tv_examTime_2);
		saved(years, R.id.tv_time, "2016年");
	}

	@Test
	public void areaIsPickedFromTheAToZListSavedAndShown() {
		launch("137", "13800000001", "2");
		openSettings();
		AlterAreaActivity areas = picker(R.id.rl_setting_area, AlterAreaActivity.class);
		ListView list = (ListView) areas.findViewById(R.id.lv_city);
		TestApp.waitFor(() -> list.getCount() == 5);
		assertEquals(List.of("北京", "广东", "上海", "四川", "浙江"), rows(list, R.id.title)); // 高考: provinces
		tap(areas, R.id.lv_city, 3);
		saved(areas, R.id.tv_area, "四川");
	}

	@Test
	public void questionsPerPracticeStepBetweenOneAndTenAndGoToTheExamRoom() {
		launch("137", "13800000001", "2");
		SettingActivity shown = openSettings();
		// The count starts at 5, so five adds reach 10 and the sixth changes nothing. Each click
		// is written to UserPrefs at once.
		for (int i = 0; i < 6; i++)
			TestApp.click(shown, R.id.iv_action_add);
		assertEquals("10", text(shown, R.id.et_taskNum));
		assertEquals(10, UserPrefs.getTaskNum());
		// From 10, nine decrements reach 1 and the tenth leaves it at 1.
		for (int i = 0; i < 10; i++)
			TestApp.click(shown, R.id.iv_action_dec);
		assertEquals("1", text(shown, R.id.et_taskNum));
		assertEquals(1, UserPrefs.getTaskNum());

		TestApp.click(shown, R.id.ll_back);
		IndexActivity index = backHome();
		// Expands the first tree node so row 1 exists, then taps that row's pen to start a
		// practice.
		tree().performItemClick(tree().getAdapter().getView(0, null, tree()), 0, 0);
		tree().getAdapter().getView(1, null, tree()).findViewById(R.id.iv_tree_pen).performClick(); // 二次函数: 2 questions
		ExamRoomActivity room = Robolectric.buildActivity(ExamRoomActivity.class, started(index)).setup().get();
		ViewPager pager = (ViewPager) room.findViewById(R.id.vp);
		TestApp.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
		assertEquals(2, pager.getAdapter().getCount()); // q_num 1: one of 二次函数's two questions, then the answer sheet
	}

	// ---- rules ----

	@Test
	public void typedQuestionCountsOutsideOneToTenAreNotKept() {
		launch("137", "13800000001", "2");
		SettingActivity shown = openSettings();
		EditText count = (EditText) shown.findViewById(R.id.et_taskNum);
		// An empty entry and 0 give the "≥ 1" toast, 11 gives the "≤ 10" toast, and 7 gives none.
		String[] typed = { "", "0", "11", "7" };
		String[] toast = { "练习题数，≥ 1", "练习题数，≤ 10", "练习题数，≤ 10", null };
		for (int i = 0; i < typed.length; i++) {
			ShadowToast.reset();
			count.setText(typed[i]);
			assertEquals(typed[i], toast[i], ShadowToast.getTextOfLatestToast());
			// ll_back is INVISIBLE while the typed count is out of range and VISIBLE again once it
			// is valid.
			assertEquals(typed[i], toast[i] == null ? View.VISIBLE : View.INVISIBLE, shown.findViewById(R.id.ll_back).getVisibility());
		}
		// Only the in-range 7 is saved, and the rejected entries leave no trace in UserPrefs.
		assertEquals(7, UserPrefs.getTaskNum());
	}

	@Test
	public void aMiddleSchoolUserPicksACityWithTheLetterBar() {
		launch("139", "13800000003", "1");
		SettingActivity shown = openSettings();
		assertEquals("选择城市", text(shown, R.id.tv_areaLeft));
		assertEquals("成都", text(shown, R.id.tv_area));
		AlterAreaActivity areas = picker(R.id.rl_setting_area, AlterAreaActivity.class);
		ListView list = (ListView) areas.findViewById(R.id.lv_city);
		TestApp.waitFor(() -> list.getCount() == 5);
		assertEquals(List.of("北京", "成都", "广州", "杭州", "上海"), rows(list, R.id.title)); // 中考: cities
		View bar = areas.findViewById(R.id.sb_right); // touch S
		// With 27 slots on the bar, a y of 18.5/27 of its height is the middle of slot 18 counted
		// from 0, which the row comment names as S.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, bar.getHeight() * 18.5f / 27, 0));
		// Touching S selects the first city under it, 上海 at position 4.
		assertEquals(4, list.getSelectedItemPosition());
		tap(areas, R.id.lv_city, 4);
		picked(areas);
		assertEquals("上海", text(settings.get(), R.id.tv_area));
	}
}
