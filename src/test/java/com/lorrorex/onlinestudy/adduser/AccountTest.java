/*
 * Drives each account flow end to end from the login-choice screen, against the stub server that
 * setUp starts: registering through the whole wizard, logging in, entering as a visitor, and
 * resetting a password by SMS. Each step gets the screen the previous one started from
 * TestApp.next, fills it with the static helpers at the bottom, and passes results back with
 * result. Each flow ends by checking that the home screen was started and what UserPrefs now
 * holds. The helpers are package-visible because AccountRulesTest reuses type and smsCode. Codes
 * are never typed by hand; smsCode reads them from the SMSSDK log tag.
 */
package com.lorrorex.onlinestudy.adduser;

import static com.lorrorex.onlinestudy.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.TestApp;
import com.lorrorex.onlinestudy.activity.IndexActivity;
import com.lorrorex.onlinestudy.activity.adduser.AddInviteCode;
import com.lorrorex.onlinestudy.activity.adduser.ConfirmCodeActivity;
import com.lorrorex.onlinestudy.activity.adduser.ExamAreaActivity;
import com.lorrorex.onlinestudy.activity.adduser.ExamTimeActivity;
import com.lorrorex.onlinestudy.activity.adduser.ForgetPwdActivity;
import com.lorrorex.onlinestudy.activity.adduser.GetCodeActivity;
import com.lorrorex.onlinestudy.activity.adduser.LoginActivity;
import com.lorrorex.onlinestudy.activity.adduser.LoginManActivity;
import com.lorrorex.onlinestudy.activity.adduser.MoreInfoActivity;
import com.lorrorex.onlinestudy.activity.adduser.PhoneActivity;
import com.lorrorex.onlinestudy.activity.adduser.ResetPwdActivity;
import com.lorrorex.onlinestudy.activity.adduser.SchoolActivity;
import com.lorrorex.onlinestudy.activity.adduser.StageActivity;
import com.lorrorex.onlinestudy.activity.adduser.TextBookActivity;
import com.lorrorex.onlinestudy.activity.adduser.VersionActivity;
import com.lorrorex.onlinestudy.config.UserApis;
import com.lorrorex.onlinestudy.config.UserPrefs;

import github.toolkit.util.HttpUtil;

import java.util.List;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, visitor mode and password reset, each from the login-choice screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AccountTest.RealSleep.class)
public class AccountTest {

	/**
	 * The SMS screens count down on their own thread with SystemClock.sleep(1000): let it take real time there, as
	 * on a device, instead of jumping the looper's clock to the end of the countdown at once.
	 */
	@Implements(SystemClock.class)
	public static class RealSleep extends ShadowPausedSystemClock {
		/**
		 * On the main looper a sleep only advances the paused clock, so the UI thread never
		 * blocks. Any other thread really sleeps. An interrupt ends the sleep early, and the flag
		 * is set again so the sleeping thread can still see it.
		 */
		@Implementation
		protected static void sleep(long millis) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				ShadowPausedSystemClock.sleep(millis);
				return;
			}
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	@Before
	public void setUp() {
		TestApp.server();
	}

	@Test
	public void registerWalksTheWizardAndLandsHomeAsTheNewUser() throws Exception {
		LoginManActivity man = loginMan();
		TestApp.click(man, R.id.tv_register);
		StageActivity stage = TestApp.next(man, StageActivity.class);
		pick(stage, R.id.lv, 0); // 中考

		MoreInfoActivity more = TestApp.next(stage, MoreInfoActivity.class);
		// No exam area has been chosen yet, so the row shows its placeholder.
		assertEquals("选择城市", text(more, R.id.tv_examArea));
		type(more, R.id.et_moreInfo_nickName, "新同学");
		TestApp.click(more, R.id.ll_moreInfo_raw1);
		SchoolActivity school = TestApp.next(more, SchoolActivity.class);
		// Typing filters the school search; its first row is then 上海中学.
		type(school, R.id.et_schoolName, "上海");
		pick(school, R.id.lv, 0);
		// The school screen finished itself. Its result is handed back by hand so that MoreInfo
		// shows the choice.
		result(more, school);
		assertEquals("上海中学", text(more, R.id.tv_moreInfo_schoolName));
		TestApp.click(more, R.id.ll_moreInfo_raw2);
		ExamTimeActivity time = TestApp.next(more, ExamTimeActivity.class);
		// The third exam-time option; the saved profile later reads 2017年.
		TestApp.click(time, R.id.tv_examTime_3);
		result(more, time);
		TestApp.click(more, R.id.ll_moreInfo_raw3);
		ExamAreaActivity area = TestApp.next(more, ExamAreaActivity.class);
		ListView cities = (ListView) area.findViewById(R.id.lv_city);
		// The city list loads from the server, and all five cities must be there before the index
		// bar can scroll to one.
		TestApp.waitFor(() -> cities.getAdapter().getCount() == 5);
		View bar = area.findViewById(R.id.sb_right); // the A-Z bar: touch S
		// A down touch at 18.5/27 of the bar's height lands in the middle of the nineteenth of 27
		// equal slots. That is the slot the test treats as S, so the list should jump to the first
		// city under that letter.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, bar.getHeight() * 18.5f / 27, 0));
		assertEquals(4, cities.getSelectedItemPosition()); // pinyin order: 北京 成都 广州 杭州 上海
		// In pinyin order, row 1 is 成都.
		pick(area, R.id.lv_city, 1);
		result(more, area);
		assertEquals("成都", text(more, R.id.tv_moreInfo_examType));
		TestApp.click(more, R.id.tv_more_next);

		TextBookActivity books = TestApp.next(more, TextBookActivity.class);
		pick(books, R.id.lv, 0); // 数学, then the user changes to 物理
		VersionActivity versions = TestApp.next(books, VersionActivity.class);
		pick(versions, R.id.lv, 0);
		result(books, versions);
		pick(books, R.id.lv, 1);
		versions = TestApp.next(books, VersionActivity.class);
		// Finishing with no result set delivers a cancelled result, so 物理 is left with no version.
		versions.finish(); // backed out with no version for 物理
		result(books, versions);
		ShadowToast.reset();
		TestApp.click(books, R.id.tv_textBook_next);
		// While a chosen subject lacks a version, the next button refuses.
		assertEquals("版本未选择", ShadowToast.getTextOfLatestToast());
		pick(books, R.id.lv, 1);
		versions = TestApp.next(books, VersionActivity.class);
		pick(versions, R.id.lv, 1); // 沪科版
		result(books, versions);
		TestApp.click(books, R.id.tv_textBook_next);

		PhoneActivity phone = TestApp.next(books, PhoneActivity.class);
		// The stub server doesn't know this number yet, so the phone check passes.
		type(phone, R.id.et_phone_num, "13900000009");
		TestApp.waitFor(() -> "手机号合法".equals(ShadowToast.getTextOfLatestToast()));
		type(phone, R.id.et_pbone_pwd, "secret_1");
		type(phone, R.id.et_pbone_pwd2, "secret_1");
		TestApp.click(phone, R.id.tv_phone_next);
		// The next button asks for confirmation in a dialog before the code is sent.
		TestApp.clickInDialog(R.id.tv_dialogShowPhone_submit);

		ConfirmCodeActivity confirm = TestApp.next(phone, ConfirmCodeActivity.class);
		type(confirm, R.id.et_confirm_phoneCode, smsCode("13900000009"));
		// This submits the typed code. Only a matching code makes the next button visible, which
		// is what the wait looks for.
		TestApp.click(confirm, R.id.tv_reSend);
		TestApp.waitFor(() -> confirm.findViewById(R.id.tv_confirmCode_next).getVisibility() == View.VISIBLE);
		TestApp.click(confirm, R.id.tv_confirmCode_next);

		AddInviteCode invite = TestApp.next(confirm, AddInviteCode.class);
		type(invite, R.id.et_inviteCode, "ZX137");
		// With every request failing, the invite submission shows the server-error toast, and the
		// screen must stay open for another try.
		TestApp.requestsFail(() -> {
			TestApp.click(invite, R.id.tv_confirmCode_next);
			TestApp.waitFor(() -> "服务器异常！".equals(ShadowToast.getTextOfLatestToast()));
		});
		assertFalse(invite.isFinishing());
		TestApp.click(invite, R.id.tv_confirmCode_next);
		home(invite);
		// The new user gets id 140, phase 1 from 中考, and subject 2, the second subject row, 物理.
		assertLoggedIn("140", "1", "2");
		TestApp.destroy(confirm);
		// The saved profile is fetched straight from the stub server with HttpUtil rather than
		// through the app's screens. Every choice made in the wizard is therefore checked where it
		// was stored.
		JSONObject user = new JSONObject(HttpUtil.postText(UserApis.userInfoUrl, "u_id=140"))
				.getJSONObject("lorrorex_user");
		assertEquals("新同学 13900000009 上海中学 2017年 成都 2 4", user.getString("u_nickname") + " "
				+ user.getString("u_phone") + " " + user.getString("u_schoolname") + " " + user.getString("u_examtime")
				+ " " + user.getString("u_areaname") + " " + user.getString("u_subject") + " " + user.getString("u_version"));
		// User 137 owns the invite code ZX137, and its label counts the friends it has invited.
		assertEquals("已邀请2位好友，邀请码", new JSONObject(HttpUtil.postText(UserApis.userInfoUrl, "u_id=137"))
				.getJSONObject("userinvO").getString("lable")); // the inviter ZX137
	}

	@Test
	public void loginRejectsAWrongPasswordThenLandsHomeWithPhaseAndSubject() {
		LoginManActivity man = loginMan();
		TestApp.click(man, R.id.tv_login);
		LoginActivity login = TestApp.next(man, LoginActivity.class);
		// The right phone with the wrong password, for user 139.
		logIn(login, "13800000003", "654321");
		TestApp.waitFor(() -> "账号|密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(UserPrefs.isOnline());

		logIn(login, "13800000003", "123456");
		// A volume key sent to the loading dialog must not cancel the login, so the screen stays
		// open.
		ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(login.isFinishing()); // only Back leaves a screen that is loading
		home(login);
		assertLoggedIn("139", "1", "1");
		// The password must not be kept in plain text among the saved preferences.
		assertFalse(login.getSharedPreferences("myConfig", 0).getAll().containsValue("123456"));
	}

	@Test
	public void visitorChoosesAPhaseAndLandsHomeAsTheDefaultUser() {
		LoginManActivity man = loginMan();
		TestApp.click(man, R.id.tv_visitor);
		TestApp.clickInDialog(R.id.tv_phase1); // 中考
		home(man);
		assertFalse(UserPrefs.isOnline());
		// A visitor runs as the default user and is not online.
		assertEquals(UserPrefs.getDefaultUserId(), UserPrefs.getUserId());
		assertEquals("1", UserPrefs.getPhaseId());
	}

	@Test
	public void resetPasswordBySmsThenOnlyTheNewPasswordLogsIn() {
		LoginManActivity man = loginMan();
		TestApp.click(man, R.id.tv_login);
		LoginActivity login = TestApp.next(man, LoginActivity.class);
		// The phone typed on the login screen is carried over to the forgotten-password screen.
		type(login, R.id.et_phone, "13800000002");
		TestApp.click(login, R.id.tv_forgetPwd);
		ForgetPwdActivity forget = TestApp.next(login, ForgetPwdActivity.class);
		assertEquals("13800000002", text(forget, R.id.et_phone));
		TestApp.click(forget, R.id.tv_next);

		GetCodeActivity code = TestApp.next(forget, GetCodeActivity.class);
		type(code, R.id.et_confirm_phoneCode, smsCode("13800000002"));
		// Submitting the right code goes straight on to the reset screen, which again shows the
		// phone.
		TestApp.click(code, R.id.tv_reSend);
		ResetPwdActivity reset = TestApp.next(code, ResetPwdActivity.class);
		assertEquals("13800000002", text(reset, R.id.et_phone_num));
		type(reset, R.id.et_pbone_pwd, "newpass_2");
		type(reset, R.id.et_pbone_pwd2, "newpass_2");
		TestApp.click(reset, R.id.tv_phone_next);

		// A successful reset returns to a fresh login screen.
		LoginActivity again = TestApp.next(reset, LoginActivity.class);
		// The old password 123456 must now fail.
		logIn(again, "13800000002", "123456");
		TestApp.waitFor(() -> "账号|密码错误".equals(ShadowToast.getTextOfLatestToast()));
		logIn(again, "13800000002", "newpass_2");
		home(again);
		assertLoggedIn("138", "2", "1");
		TestApp.destroy(code);
	}

	// ---- driving the screens ----

	static LoginManActivity loginMan() {
		// setup runs create, start and resume, so the screen is ready for clicks.
		return Robolectric.buildActivity(LoginManActivity.class).setup().get();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
		// Runs whatever the text change posted to the main thread, such as the phone check, before
		// the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void logIn(LoginActivity login, String phone, String password) {
		// Reset first, so that the caller's wait sees only this attempt's toast.
		ShadowToast.reset();
		type(login, R.id.et_phone, phone);
		type(login, R.id.et_pwd, password);
		TestApp.click(login, R.id.bt_login);
	}

	/** Waits until the list shows the row, then taps it. */
	static void pick(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// Lists fill from loads, so wait until the row at this position exists. A freshly bound
		// view is passed as the tapped row, and its position doubles as the row id.
		TestApp.waitFor(() -> list.getAdapter().getCount() > position);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the finished child's result back to the screen that started it for a result. */
	static void result(Activity parent, Activity child) {
		// Only a finished child has a final result to hand back.
		assertTrue(child.isFinishing());
		// The child's start intent identifies which of the parent's requests this result answers.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		// Lets the parent act on the result before the test reads the parent's views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The code the SMS stand-in logged last for the phone. */
	static String smsCode(String phone) {
		// A one-element array lets the polling lambda hand the code out.
		String[] code = new String[1];
		TestApp.waitFor(() -> {
			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
			// Each matching log line overwrites the one before, so the newest code for the phone
			// wins. For a line ending in " 13900000009: 4821", the text after the last ": " gives
			// 4821.
			for (ShadowLog.LogItem item : logs)
				if (item.msg.contains(" " + phone + ": "))
					code[0] = item.msg.substring(item.msg.lastIndexOf(": ") + 2);
			return code[0] != null;
		});
		return code[0];
	}

	/** The home screen is started (its contents are another job's). */
	static void home(Activity from) {
		// getNextStartedActivity consumes the intent it returns, so the first non-null one is kept
		// in the array for the check below.
		Intent[] started = new Intent[1];
		TestApp.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(IndexActivity.class.getName(), started[0].getComponent().getClassName());
	}

	static void assertLoggedIn(String userId, String phaseId, String subjectId) {
		// Online is set only by a real login; visitor mode leaves it false.
		assertTrue(UserPrefs.isOnline());
		assertEquals(userId, UserPrefs.getUserId());
		assertEquals(phaseId, UserPrefs.getPhaseId());
		assertEquals(subjectId, UserPrefs.getSubjectId());
	}
}
