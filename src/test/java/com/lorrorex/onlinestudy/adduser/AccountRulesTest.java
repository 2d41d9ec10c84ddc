/*
 * Checks the input rules of the sign-up and password-reset screens, and the order of city index
 * letters, against the stub server that setUp starts through TestApp.server before each test.
 * Fields are filled with AccountTest.type, and the SMS code comes from AccountTest.smsCode. Each
 * refused step is read from the latest toast after ShadowToast.reset, so a toast left by an
 * earlier step can't pass for the expected one. A refusal also means no next screen was started.
 * RealSleep is installed as in AccountTest, for the SMS screen's countdown thread.
 */
package com.lorrorex.onlinestudy.adduser;

import static com.lorrorex.onlinestudy.adduser.AccountTest.smsCode;
import static com.lorrorex.onlinestudy.adduser.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.TestApp;
import com.lorrorex.onlinestudy.activity.adduser.ForgetPwdActivity;
import com.lorrorex.onlinestudy.activity.adduser.GetCodeActivity;
import com.lorrorex.onlinestudy.activity.adduser.PhoneActivity;
import com.lorrorex.onlinestudy.activity.adduser.ResetPwdActivity;
import com.lorrorex.onlinestudy.view.city.CityComparator;
import com.lorrorex.onlinestudy.view.city.CityEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The checks the account screens make: phone numbers, passwords, a phone already taken, the SMS code. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AccountTest.RealSleep.class)
public class AccountRulesTest {

	@Before
	public void setUp() {
		TestApp.server();
	}

	@Test
	public void signUpTakesOnlyAFreeElevenDigitPhoneAndTheSamePasswordTwice() {
		PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
		// Ten digits, one short of eleven, so the click is refused.
		type(phone, R.id.et_phone_num, "1390000000");
		toastAfterClick(phone, R.id.tv_phone_next, "手机号非法");

		type(phone, R.id.et_phone_num, "13800000001");
		// 13800000001 is already registered on the stub server; it is the phone AnalysisTest logs
		// in with as user 137. Its 已经存在 toast arrives only after the check returns, so waitFor
		// polls for it before the click, which is still refused.
		TestApp.waitFor(() -> "手机号已经存在了".equals(ShadowToast.getTextOfLatestToast()));
		toastAfterClick(phone, R.id.tv_phone_next, "手机号非法");

		// An unused eleven-digit number is accepted, but only once its check returns.
		type(phone, R.id.et_phone_num, "13900000008");
		TestApp.waitFor(() -> "手机号合法".equals(ShadowToast.getTextOfLatestToast()));
		type(phone, R.id.et_pbone_pwd, "abc");
		// Moving focus from the first password field to the second is what triggers the password
		// check, so both requestFocus calls are needed before the 密码非法 toast for abc shows.
		phone.findViewById(R.id.et_pbone_pwd).requestFocus();
		phone.findViewById(R.id.et_pbone_pwd2).requestFocus();
		assertEquals("密码非法", ShadowToast.getTextOfLatestToast());
		type(phone, R.id.et_pbone_pwd, "abc_123");
		type(phone, R.id.et_pbone_pwd2, "abc_124");
		toastAfterClick(phone, R.id.tv_phone_next, "两次密码输入不一致");
		// A refused click must not open the dialog that a valid sign-up shows before it goes on.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void resetTakesAnElevenDigitPhoneAndAValidPasswordTwice() {
		// This screen takes its phone from the Intent extra; 2380000000 has ten digits.
		ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
				new Intent().putExtra("phone", "2380000000")).setup().get();
		toastAfterClick(forget, R.id.tv_next, "非法手机号");

		ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class,
				new Intent().putExtra("phone", "13800000001")).setup().get();
		// Two equal five-character passwords still break the password rule. This screen words its
		// refusal 非法密码, unlike the sign-up screen.
		type(reset, R.id.et_pbone_pwd, "abc12");
		type(reset, R.id.et_pbone_pwd2, "abc12");
		toastAfterClick(reset, R.id.tv_phone_next, "非法密码");
		type(reset, R.id.et_pbone_pwd, "abc_123");
		// Only the first field changes, so the pair no longer matches.
		toastAfterClick(reset, R.id.tv_phone_next, "两次密码输入不一致");

		ResetPwdActivity stranger = Robolectric.buildActivity(ResetPwdActivity.class,
				new Intent().putExtra("phone", "13900000077")).setup().get(); // no such user
		type(stranger, R.id.et_pbone_pwd, "abc_123");
		type(stranger, R.id.et_pbone_pwd2, "abc_123");
		// Reset before the click, so that only the reset request's own failure toast can end the
		// wait.
		ShadowToast.reset();
		TestApp.click(stranger, R.id.tv_phone_next);
		TestApp.waitFor(() -> "密码重置失败".equals(ShadowToast.getTextOfLatestToast()));
		// A failed reset leaves the user on this screen.
		assertNull(shadowOf(stranger).getNextStartedActivity());
	}

	@Test
	public void areaLettersSortAtFirstHashLastAndEqualLettersTie() {
		CityComparator order = new CityComparator();
		// Equal letters compare as 0. @ sorts before any letter and # after, returning exactly -1
		// and 1.
		assertEquals(0, order.compare(city("@"), city("@")));
		assertEquals(0, order.compare(city("#"), city("#")));
		assertEquals(-1, order.compare(city("@"), city("A")));
		assertEquals(1, order.compare(city("#"), city("Z")));
	}

	private static CityEntry city(String letter) {
		// An entry with only its index letter set, which is all the comparator is given here.
		CityEntry city = new CityEntry();
		city.setLetter(letter);
		return city;
	}

	@Test
	public void aWrongSmsCodeIsRefused() {
		ActivityController<GetCodeActivity> screen = Robolectric.buildActivity(GetCodeActivity.class,
				new Intent().putExtra("phone", "13800000001")).setup();
		GetCodeActivity code = screen.get();
		String right = smsCode("13800000001");
		// Whichever of 1111 and 2222 differs from the logged code, so the entry is wrong whatever
		// code was sent.
		type(code, R.id.et_confirm_phoneCode, right.equals("1111") ? "2222" : "1111");
		ShadowToast.reset();
		// On this screen tv_reSend is the button that submits the typed code.
		TestApp.click(code, R.id.tv_reSend);
		TestApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// Runs whatever the refusal posted to the main thread, so a screen started late would
		// still be caught by the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(code).getNextStartedActivity());
		screen.pause().stop().destroy();
	}

	/** Clicks the view and checks the toast it gives and that no screen is started. */
	private static void toastAfterClick(Activity activity, int id, String toast) {
		// Clears earlier toasts, so the assertion reads only what this click produced.
		ShadowToast.reset();
		TestApp.click(activity, id);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
