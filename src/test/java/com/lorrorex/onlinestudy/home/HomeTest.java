/*
 * Exercises the home screen and the screens it opens against the test server. start readies the
 * server and app state, and each test then logs in, or enters as a visitor, and launches through
 * MainActivity. Before reading any views it waits for the knowledge tree with launch and loaded.
 * Past answers are posted straight to the answer API by answer, and extra users are registered
 * through the register API, so the screens show server state the test set up itself. The helpers
 * read rows, stars and drawable ids, capture started intents, sign in from the task box, and drive
 * the drawer and scrolling through looper time and drawn frames.
 */
package com.lorrorex.onlinestudy.home;

import static com.lorrorex.onlinestudy.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.TestApp;
import com.lorrorex.onlinestudy.activity.IndexActivity;
import com.lorrorex.onlinestudy.activity.MainActivity;
import com.lorrorex.onlinestudy.activity.adduser.LoginManActivity;
import com.lorrorex.onlinestudy.activity.exam.ExamRecordActivity;
import com.lorrorex.onlinestudy.activity.exam.ExamRoomActivity;
import com.lorrorex.onlinestudy.activity.index.SettingActivity;
import com.lorrorex.onlinestudy.activity.mine.RankListActivity;
import com.lorrorex.onlinestudy.activity.mine.SuggestSubmitActivity;
import com.lorrorex.onlinestudy.activity.mine.SysMsgActivity;
import com.lorrorex.onlinestudy.activity.mine.UpdateAppActivity;
import com.lorrorex.onlinestudy.activity.mine.UserManActivity;
import com.lorrorex.onlinestudy.adapter.RankListAdapter;
import com.lorrorex.onlinestudy.adapter.DayRankListAdapter;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.QuestionApis;
import com.lorrorex.onlinestudy.config.RegisterApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.wxapi.WXEntryActivity;

import github.toolkit.util.HttpUtil;

import java.io.IOException;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs (side menu and tabs, knowledge tree, update prompt, task box, mine tab, WeChat) and their rules. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void start() {
		// No login happens here: most tests log in themselves, and the visitor test starts logged
		// out.
		TestApp.server();
		AppState.context = RuntimeEnvironment.getApplication();
		AppState.setAppFirst(false);
	}

	/** Launches the app and waits for the home screen's knowledge tree. */
	private static IndexActivity launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tree appearing with rows is what these tests take as the home screen being ready.
		return loaded(TestApp.next(main, IndexActivity.class));
	}

	private static IndexActivity loaded(IndexActivity home) {
		TestApp.waitFor(() -> tree(home) != null && tree(home).getCount() > 0);
		return home;
	}

	/** A past practice: the user answered question qid with option. */
	private static void answer(String uid, int qid, String option) {
		// u_rand is built from the question id, for example T1 for qid 1, and the request carries
		// the user id and the chosen option.
		HttpUtil.postText(QuestionApis.answerEndUrl, "u_id=" + uid + "&u_rand=T" + qid + "&cq_p_id=" + qid + "&cq_p_type=1&doall_answer=" + option);
	}

	private static ListView tree(Activity home) {
		return (ListView) home.findViewById(R.id.lv_examList);
	}

	private static View row(ListView list, int i) {
		// Builds a fresh row view for position i, so reads and clicks go to this copy, not to a
		// view on screen.
		return list.getAdapter().getView(i, null, list);
	}

	private static List<String> titles(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			out.add(text(row(list, i), R.id.tv_tree_content));
		return out;
	}

	private static int stars(View row) {
		int n = 0;
		for (int id : new int[] { R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5 })
			n += res(((ImageView) row.findViewById(id)).getDrawable()) == R.drawable.ic_exam_orange ? 1 : 0;
		return n;
	}

	private static int res(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/** Draws a few frames so that the drawer's slide runs to its end. */
	private static void frames(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		// The canvas matches the decor view's size, and drawing it each round lets the drawer's
		// slide advance.
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 10; i++) {
			// Ten rounds of 100 ms give the slide a second of looper time to finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			decor.draw(canvas);
		}
	}

	/** Clicks the view and returns the intent of the screen it starts. */
	private static Intent opens(Activity activity, int id, Class<?> screen) {
		TestApp.click(activity, id);
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda keep the intent it found. The first started
		// activity ends the wait and must be of the given class.
		TestApp.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	/** Opens the task box, expands the sign-in row and taps 签到. */
	private static void signIn(IndexActivity home) {
		TestApp.click(home, R.id.ll_footNavi_TaskBox);
		// The sign-in title appears only once the task box has loaded.
		TestApp.waitFor(() -> "每日签到".equals(text(home, R.id.tv_block_taskbox_kind2_row1_title)));
		TestApp.click(home, R.id.rl_block_taskbox_kind2_row1);
		// Tapping the row expands it to show its button.
		assertEquals(View.VISIBLE, home.findViewById(R.id.ll_block_taskbox_kind2_row1).getVisibility());
		assertEquals("签到", text(home, R.id.tv_block_taskbox_kind2_row1));
		TestApp.click(home, R.id.tv_block_taskbox_kind2_row1);
		TestApp.waitFor(() -> "今日已签".equals(text(home, R.id.tv_block_taskbox_kind2_row1)));
		// Once signed in, the button's text changes and it no longer takes clicks.
		assertFalse(home.findViewById(R.id.tv_block_taskbox_kind2_row1).isClickable());
	}

	/** The points the mine tab shows. */
	private static String points(IndexActivity home) {
		TestApp.click(home, R.id.ll_footNavi_Mine);
		// The nickname is waited for so that the points are read only after the user data has
		// arrived.
		TestApp.waitFor(() -> "小明".equals(text(home, R.id.tv_nickName)));
		return text(home, R.id.tv_RMB);
	}


	/** Scrolls the list back a little, then down to its end, as a finger does to load more. */
	private static void toBottom(ListView list) {
		// The short drag back followed by a long drag forward brings the list to its end through a
		// scroll, which the rankings test relies on to load the next page.
		TestApp.drag(list, 300);
		TestApp.drag(list, -2000);
	}

	private static ExamFragment examTab(IndexActivity home) {
		// The exam tab is found by its tag so that its updateDialog field and buildExamTree method
		// can be reached directly.
		return (ExamFragment) home.getSupportFragmentManager().findFragmentByTag("examFragment");
	}

	@Test
	public void sideMenuShowsPhaseAndSubjectsAndTabsSwitch() {
		TestApp.login("137", "13800000001");
		IndexActivity home = launch();
		DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.dl);
		View menu = home.findViewById(R.id.rl_leftMenu);

		// The menu key opens the drawer, and frames() lets the slide finish before isDrawerOpen is
		// checked.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		frames(home);
		assertTrue(drawer.isDrawerOpen(menu));
		assertEquals("高考", text(home, R.id.tv_phase));
		ListView books = (ListView) home.findViewById(R.id.lv_books);
		assertEquals(2, books.getCount());
		assertEquals("数学", books.getItemAtPosition(0));
		assertEquals("物理", books.getItemAtPosition(1));
		// Choosing a subject closes the drawer, and ll_menu opens it again.
		books.performItemClick(row(books, 0), 0, 0);
		frames(home);
		assertFalse(drawer.isDrawerOpen(menu));
		TestApp.click(home, R.id.ll_menu);
		frames(home);
		assertTrue(drawer.isDrawerOpen(menu));

		opens(home, R.id.iv_setting, SettingActivity.class);
		opens(home, R.id.iv_exam_more, ExamRecordActivity.class);

		int[] bar = { R.id.ll_footNavi_Exam, R.id.ll_footNavi_TaskBox, R.id.ll_footNavi_Mine };
		int[] icons = { R.id.iv_indexFoot1, R.id.iv_indexFoot2, R.id.iv_indexFoot3 };
		int[] labels = { R.id.tv_indexFoot1, R.id.tv_indexFoot2, R.id.tv_indexFoot3 };
		int[] selected = { R.drawable.ic_index_foot_1_selected, R.drawable.ic_index_foot_2_selected, R.drawable.ic_index_foot_3_selected };
		String[] tags = { "examFragment", "mateFragment", "mineFragment" };
		String[] titles = { "", "任务盒子", "我的乐学" };
		// The selected tab's label takes this colour.
		int blue = home.getResources().getColor(R.color.标题色);
		// The tabs are visited in the order 2, 1, 0, so each one is checked just after switching
		// away from another, and the loop ends on the exam tab.
		for (int tab : new int[] { 2, 1, 0 }) {
			TestApp.click(home, bar[tab]);
			TestApp.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(tags[tab]).isVisible());
			assertEquals(titles[tab], text(home, R.id.tv_title));
			for (int i = 0; i < 3; i++) {
				// For each tab, only its own fragment is visible, only its icon uses the selected
				// drawable and only its label has the title colour.
				assertEquals(i == tab, home.getSupportFragmentManager().findFragmentByTag(tags[i]).isVisible());
				assertEquals(i == tab, res(home.findViewById(icons[i]).getBackground()) == selected[i]);
				assertEquals(i == tab, ((TextView) home.findViewById(labels[i])).getCurrentTextColor() == blue);
			}
			// The menu button is shown only on the exam tab.
			assertEquals(tab == 0 ? View.VISIBLE : View.GONE, home.findViewById(R.id.ll_menu).getVisibility());
		}
	}

	@Test
	public void knowledgeTreeShowsProgressExpandsAndOpensTheExamRoom() {
		TestApp.login("137", "13800000001");
		// One right answer to q1 makes the progress under 函数 1 of 4.
		answer("137", 1, "A");
		IndexActivity home = launch();
		ListView tree = tree(home);
		assertEquals(List.of("函数", "三角函数"), titles(tree));
		View root = row(tree, 0);
		assertEquals("1", text(root, R.id.tv_treeDo));
		assertEquals("4", text(root, R.id.tv_treeAll));
		// 1 of 4 shows one orange star, and the point's 1 of 2 below shows two.
		assertEquals(1, stars(root));
		assertEquals("0", text(row(tree, 1), R.id.tv_treeDo));
		assertEquals("3", text(row(tree, 1), R.id.tv_treeAll));

		// Expanding 函数 inserts its two children between it and 三角函数.
		tree.performItemClick(root, 0, 0);
		assertEquals(List.of("函数", "二次函数", "指数与对数", "三角函数"), titles(tree));
		View point = row(tree, 1);
		assertEquals("1", text(point, R.id.tv_treeDo));
		assertEquals("2", text(point, R.id.tv_treeAll));
		assertEquals(2, stars(point));

		point.findViewById(R.id.iv_tree_pen).performClick();
		Intent exam = shadowOf(home).getNextStartedActivity();
		assertEquals(ExamRoomActivity.class.getName(), exam.getComponent().getClassName());
		// The pen passes the point's id, type and name to the exam room.
		assertEquals(2, exam.getIntExtra("l_id", 0));
		assertEquals("单问", exam.getStringExtra("l_type"));
		assertEquals("二次函数", exam.getStringExtra("examTitle"));

		// Clicking the expanded root again collapses it back to the two roots.
		tree.performItemClick(row(tree, 0), 0, 0);
		assertEquals(List.of("函数", "三角函数"), titles(tree));
	}

	@Test
	public void updatePromptShowsTheNewVersionAndOpensTheUpdateScreen() {
		TestApp.login("137", "13800000001");
		IndexActivity home = launch();
		// The update dialog appears once the version check returns, because the installed version
		// differs from the served 1.1, as noUpdatePromptForTheServedVersion shows by contrast.
		TestApp.waitFor(() -> examTab(home).updateDialog.isShowing());
		assertEquals("发现新版本 V1.1", text(examTab(home).updateDialog.getWindow().getDecorView(), R.id.tv_msg1));
		assertEquals("新增错题重练\n优化答题体验\n修复已知问题", text(examTab(home).updateDialog.getWindow().getDecorView(), R.id.tv_msg2));
		// Accepting starts UpdateAppActivity with the download URL and closes the dialog.
		examTab(home).updateDialog.findViewById(R.id.tv_submit).performClick();
		Intent update = shadowOf(home).getNextStartedActivity();
		assertEquals(UpdateAppActivity.class.getName(), update.getComponent().getClassName());
		assertTrue(update.getStringExtra("newAppUrl").endsWith("/app/onlinestudy-1.1.apk"));
		assertFalse(examTab(home).updateDialog.isShowing());
	}

	@Test
	public void taskBoxSignsInAndOpensTheTaskScreensVisitorsAreAskedToRegister() {
		// The visitor, from the app's start.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Logged out, the app starts at LoginManActivity, and the visitor button then asks for a
		// phase in a dialog.
		LoginManActivity man = TestApp.next(main, LoginManActivity.class);
		TestApp.click(man, R.id.tv_visitor);
		TestApp.clickInDialog(R.id.tv_phase2);
		IndexActivity guest = loaded(TestApp.next(man, IndexActivity.class));
		TestApp.click(guest, R.id.ll_footNavi_TaskBox);
		TestApp.click(guest, R.id.rl_block_taskbox_kind2_row1);
		// A visitor's tap on the sign-in row is refused with a toast, and the row stays collapsed.
		assertEquals("注册再使用！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, guest.findViewById(R.id.ll_block_taskbox_kind2_row1).getVisibility());

		// Logging in after the visitor part gives the same test a signed-in home screen.
		TestApp.login("137", "13800000001");
		IndexActivity home = launch();
		signIn(home);
		assertEquals("每天签到一次", text(home, R.id.tv_task_kind2_row1));
		assertEquals("+5", text(home, R.id.tv_block_taskbox_kind2_row1_value));
		assertEquals("挑战多问题", text(home, R.id.tv_block_taskbox_kind3_row4_title));

		// Each task row is expanded first so that its button can be clicked.
		TestApp.click(home, R.id.rl_block_taskbox_kind3_row1);
		opens(home, R.id.tv_block_taskbox_kind3_row1, SettingActivity.class);
		TestApp.click(home, R.id.rl_block_taskbox_kind3_row2);
		opens(home, R.id.tv_block_taskbox_kind3_row2, UserManActivity.class);
		TestApp.click(home, R.id.rl_block_taskbox_kind3_row4);
		TestApp.click(home, R.id.tv_block_taskbox_kind3_row4);
		// The multi-question challenge finishes the home screen and starts a new IndexActivity.
		IndexActivity again = loaded(TestApp.next(home, IndexActivity.class));
		assertTrue(home.isFinishing());
		// The sign-in's +5 on top of the user's 120 gives 125.
		assertEquals("125", points(again));
	}

	@Test
	public void mineTabShowsTheUserAndOpensItsScreens() {
		TestApp.login("137", "13800000001");
		answer("137", 1, "A");
		IndexActivity home = launch();
		TestApp.click(home, R.id.ll_footNavi_Mine);
		ImageView avatar = (ImageView) home.findViewById(R.id.civ_portrait);
		// The served avatar replaces the layout's placeholder.
		TestApp.waitFor(() -> res(avatar.getDrawable()) != R.drawable.logo_empty);
		// The served avatar is 64 pixels wide, which tells it apart from the placeholder.
		assertEquals(64, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
		assertEquals("小明", text(home, R.id.tv_nickName));
		// 120 plus 2 for the one right answer posted above gives 122.
		assertEquals("122", text(home, R.id.tv_RMB));
		assertEquals("举人", text(home, R.id.tv_RMB_level));
		assertEquals("1", text(home, R.id.tv_exam_num));
		assertEquals("1", text(home, R.id.tv_exam_right));
		// One question done and one right gives 100%.
		assertEquals("100%", text(home, R.id.tv_exam_right_sacle));
		assertEquals("优秀", text(home, R.id.tv_exam_level));
		assertEquals(R.drawable.ic_mine_gender_boy, res(((ImageView) home.findViewById(R.id.iv_gender)).getDrawable()));
		assertEquals("已邀请1位好友，邀请码", text(home, R.id.tv_inviteValue));
		assertEquals("ZX137", text(home, R.id.tv_inviteValueRight));
		// The new-app marker shows because the served version is newer than the installed one.
		assertEquals(View.VISIBLE, home.findViewById(R.id.tv_hasNewApp).getVisibility());

		opens(home, R.id.rl_mine_kind1_row2, RankListActivity.class);
		// The invite row starts a chooser that wraps a text intent carrying the invite code.
		TestApp.click(home, R.id.rl_mine_kind1_row3);
		Intent share = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("ZX137"));
		opens(home, R.id.rl_mine_kind1_row4, SysMsgActivity.class);
		opens(home, R.id.rl_mine_kind1_row5, UserManActivity.class);
		opens(home, R.id.rl_mine_kind1_row6, SuggestSubmitActivity.class);
		assertTrue(opens(home, R.id.rl_mine_kind1_row7, UpdateAppActivity.class).getStringExtra("newAppUrl").endsWith(".apk"));

		// Quitting logs out: the app returns to LoginManActivity and the user id falls back to the
		// default id.
		TestApp.click(home, R.id.rl_mine_kind1_row8);
		TestApp.clickInDialog(R.id.tv_dailogQuit_quit);
		TestApp.next(home, LoginManActivity.class);
		assertFalse(UserPrefs.isOnline());
		assertEquals(UserPrefs.getDefaultUserId(), UserPrefs.getUserId());
	}

	@Test
	public void weChatCallbackShowsTheMessageText() {
		// The intent carries the request kind and the text under these extras. The entry shows the
		// text as a toast and finishes.
		Intent show = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
				.putExtra("wx_request", "show").putExtra("wx_ext_info", "来自微信的邀请");
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, show).setup().get();
		assertEquals("来自微信的邀请", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
	}

	// ---- rules ----

	@Test
	public void signInCountsOnceADay() {
		TestApp.login("137", "13800000001");
		IndexActivity home = launch();
		signIn(home);
		// Even a second tap on the greyed button earns nothing more.
		TestApp.click(home, R.id.tv_block_taskbox_kind2_row1);
		// The wait is for any dialog the tap opened to close before the app is launched again.
		TestApp.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

		// A new launch reads the signed-in state back from the server.
		IndexActivity later = launch();
		TestApp.click(later, R.id.ll_footNavi_TaskBox);
		TestApp.waitFor(() -> "今日已签".equals(text(later, R.id.tv_block_taskbox_kind2_row1)));
		assertFalse(later.findViewById(R.id.tv_block_taskbox_kind2_row1).isClickable());
		// Expanded, the row shows 已签到 and the next row shows 去练习.
		TestApp.click(later, R.id.rl_block_taskbox_kind2_row1);
		assertEquals("已签到", text(later, R.id.tv_block_taskbox_kind2_row1));
		assertEquals("去练习", text(later, R.id.tv_block_taskbox_kind2_row2));
		// Still 125: the second tap and the relaunch added nothing.
		assertEquals("125", points(later));
	}

	@Test
	public void treeRowsExpandToTheirChildrenAndCollapseWithAllBelow() {
		TestApp.login("137", "13800000001");
		ListView tree = tree(launch());
		// Collapsed rows show the add icon and expanded rows the minus icon.
		assertEquals(R.drawable.ic_tree_add, res(((ImageView) row(tree, 0).findViewById(R.id.iv_treePoint)).getDrawable()));
		tree.performItemClick(row(tree, 0), 0, 0);
		assertEquals(R.drawable.ic_tree_dec, res(((ImageView) row(tree, 0).findViewById(R.id.iv_treePoint)).getDrawable()));
		// Row 2 of the expanded list is 指数与对数, and its children go right below it.
		tree.performItemClick(row(tree, 2), 2, 0);
		assertEquals(List.of("函数", "二次函数", "指数与对数", "指数运算", "对数运算", "三角函数"), titles(tree));
		// A leaf does not expand.
		tree.performItemClick(row(tree, 1), 1, 0);
		assertEquals(6, tree.getCount());
		// Collapsing the root hides its whole subtree, grandchildren included. Expanding it again
		// shows only its direct children, not 指数与对数's children.
		tree.performItemClick(row(tree, 0), 0, 0);
		assertEquals(List.of("函数", "三角函数"), titles(tree));
		tree.performItemClick(row(tree, 0), 0, 0);
		assertEquals(List.of("函数", "二次函数", "指数与对数", "三角函数"), titles(tree));
	}

	@Test
	public void noUpdatePromptForTheServedVersion() {
		TestApp.login("137", "13800000001");
		// Setting the installed version name to the served 1.1 leaves nothing to update.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1";
		IndexActivity home = launch();
		// Opening the mine tab waits for its data, so the update checks below run after the home
		// screen has loaded.
		points(home);
		assertFalse(examTab(home).updateDialog.isShowing());
		assertEquals(View.GONE, home.findViewById(R.id.tv_hasNewApp).getVisibility());
	}

	@Test
	public void homeBuildsItsTabsAfterALoadThatEndedWhileStoppedAndKeepsOneNetDialog() {
		TestApp.login("137", "13800000001");
		// The side-menu load ends while the screen is stopped: the tabs come on the next resume.
		List<Runnable> held = new ArrayList<>();
		// While the executor is overridden, tasks are held in the list instead of run, so the load
		// that setup starts stays pending.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		ActivityController<IndexActivity> screen = Robolectric.buildActivity(IndexActivity.class).setup();
		// The default executor comes back right after setup, so only setup's tasks are held.
		ShadowPausedAsyncTask.overrideExecutor(null);
		IndexActivity home = screen.get();
		// The screen is stopped before the held task runs, so the task's result reaches a stopped
		// screen.
		screen.pause().saveInstanceState(new Bundle()).stop();
		// The first held task runs on its own thread, and its result fills tv_phase even while the
		// screen is stopped.
		new Thread(held.get(0)).start();
		TestApp.waitFor(() -> "高考".equals(text(home, R.id.tv_phase)));
		// The tabs are built on the next resume, so the tree is expected only after restart and
		// resume.
		screen.restart().resume();
		loaded(home);
		// Offline, each resume's net dialog takes the place of the one before.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		screen.pause().resume();
		Dialog first = ShadowDialog.getLatestDialog();
		screen.pause().resume();
		// The second resume closes the first dialog, so only one is showing at a time.
		assertFalse(first.isShowing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void treeTakesItsRootsFromTheLowestServedLevel() {
		TestApp.login("137", "13800000001");
		IndexActivity home = launch();
		// The lowest level in this JSON is 1, so 函数 is the only root, and 二次函数 appears only once
		// 函数 is expanded.
		examTab(home).buildExamTree("{\"u_id\":\"137\",\"lorrorex_lists\":[{\"l_id\":1,\"l_level\":1,\"l_parent_id\":0,\"l_name\":\"函数\","
				+ "\"children\":[{\"l_id\":2,\"l_level\":2,\"l_parent_id\":1,\"l_name\":\"二次函数\"}]}]}");
		ListView tree = tree(home);
		assertEquals(List.of("函数"), titles(tree));
		tree.performItemClick(row(tree, 0), 0, 0);
		assertEquals(List.of("函数", "二次函数"), titles(tree));
	}

	@Test
	public void failedSignInClosesTheLoadingDialogAndSaysSo() throws IOException {
		TestApp.login("137", "13800000001");
		IndexActivity home = launch();
		TestApp.click(home, R.id.ll_footNavi_TaskBox);
		TaskBoxFragment box = (TaskBoxFragment) home.getSupportFragmentManager().findFragmentByTag("mateFragment");
		// The box's own loading dialog must have closed and the task list loaded, so that the
		// dialog checked later belongs to the sign-in.
		TestApp.waitFor(() -> !box.loadingDialog.isShowing() && "每日签到".equals(text(home, R.id.tv_block_taskbox_kind2_row1_title)));
		TestApp.click(home, R.id.rl_block_taskbox_kind2_row1);
		TestApp.requestsFail(() -> {
			TestApp.click(home, R.id.tv_block_taskbox_kind2_row1);
			TestApp.waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(box.loadingDialog.isShowing());
		});
		// After the failure the button still reads 签到, so signing in can be tried again.
		assertEquals("签到", text(home, R.id.tv_block_taskbox_kind2_row1));
	}

	@Test
	public void rankingsAskAgainForAnEmptyPageAndKeepRowsHandedInAgain() {
		TestApp.login("137", "13800000001");
		// Eleven ranked users: two pages, the second of one row.
		for (int i = 10; i < 18; i++) {
			// Registers users numbered 10 to 17, each with its own phone number and nickname, in
			// school 2.
			HttpUtil.postText(RegisterApis.registerUrl, "u_phone=139000000" + i + "&u_nickname=同学" + i + "&u_school=2");
		}
		RankListActivity ranks = Robolectric.buildActivity(RankListActivity.class).setup().get();
		FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) ranks.findViewById(R.id.vp)).getAdapter();
		ListView total = (ListView) pages.getItem(0).getView().findViewById(R.id.lv);
		ListView daily = (ListView) pages.getItem(1).getView().findViewById(R.id.lv);
		// Both lists start with a first page of ten rows.
		TestApp.waitFor(() -> total.getCount() == 10 && daily.getCount() == 10);
		toBottom(total);
		// The second page brings one row.
		TestApp.waitFor(() -> total.getCount() == 11);
		toBottom(total);
		// Asking past the end returns an empty page, which the toast reports.
		TestApp.waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		// Once more users rank, the page that came empty is asked for again.
		for (int i = 18; i < 28; i++) {
			// Registers ten more users, numbered 18 to 27, so that the page that came back empty
			// now has rows.
			HttpUtil.postText(RegisterApis.registerUrl, "u_phone=139000000" + i + "&u_nickname=同学" + i + "&u_school=2");
		}
		toBottom(total);
		TestApp.waitFor(() -> total.getCount() == 12);

		// A list handed in twice keeps its rows.
		List totalRows = new ArrayList(), dailyRows = new ArrayList();
		// The rows are copied from each adapter as they stand and then handed back to it twice.
		for (int i = 0; i < 12; i++)
			totalRows.add(total.getAdapter().getItem(i));
		for (int i = 0; i < 10; i++)
			dailyRows.add(daily.getAdapter().getItem(i));
		((RankListAdapter) total.getAdapter()).replaceItems(totalRows);
		((RankListAdapter) total.getAdapter()).replaceItems(totalRows);
		((DayRankListAdapter) daily.getAdapter()).setItems(dailyRows);
		((DayRankListAdapter) daily.getAdapter()).setItems(dailyRows);
		// The counts are unchanged after handing the same list in twice, so a repeated list
		// neither doubles nor clears the rows.
		assertEquals(12, total.getCount());
		assertEquals(10, daily.getCount());
	}
}
