/*
 * Drives the mine tab's screens under Robolectric against the server behind the app's API urls.
 * Each test builds an activity, works its views and answers the intents it sends to other apps
 * with the replies those apps would give. Loading and uploads finish off the main thread, so
 * checks wait with TestApp.waitFor, or with runTasksUntil when a state lasts only between two
 * main-looper tasks. Some tests also call the server directly through HttpUtil, either to seed
 * users and sign-ins or to read back what a screen uploaded.
 */
package com.lorrorex.onlinestudy.mine;

import static com.lorrorex.onlinestudy.TestApp.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.TestApp;
import com.lorrorex.onlinestudy.activity.mine.AccountQuitActivity;
import com.lorrorex.onlinestudy.activity.mine.AlterPhoneNumActivity;
import com.lorrorex.onlinestudy.activity.mine.BigHeadActivity;
import com.lorrorex.onlinestudy.activity.mine.ConfirmCodeActivity;
import com.lorrorex.onlinestudy.activity.mine.FortuneMallActivity;
import com.lorrorex.onlinestudy.activity.mine.InviteFriendActivity;
import com.lorrorex.onlinestudy.activity.mine.RankListActivity;
import com.lorrorex.onlinestudy.activity.mine.ShareAppActivity;
import com.lorrorex.onlinestudy.activity.mine.SuggestSubmitActivity;
import com.lorrorex.onlinestudy.activity.mine.SysMsgActivity;
import com.lorrorex.onlinestudy.activity.mine.UpdateAppActivity;
import com.lorrorex.onlinestudy.activity.mine.UserManActivity;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.RegisterApis;
import com.lorrorex.onlinestudy.config.TaskApis;
import com.lorrorex.onlinestudy.config.UserApis;
import com.lorrorex.onlinestudy.config.UserPrefs;

import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

/** The mine tab's pages, opened by the intents its rows send, for the logged-in demo user 小明 (137). */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

	@Before
	public void logIn() {
		// Every test starts from the same login and the same user, phase and subject ids. The
		// profile tests later expect this saved number in the phone field.
		TestApp.server();
		// Set ahead of the UserPrefs writes below, so any of them that reach the app through
		// AppState.context find it already set.
		AppState.context = RuntimeEnvironment.getApplication();
		UserPrefs.saveLogin("13800000001", "123456");
		UserPrefs.setUserId("137");
		UserPrefs.setPhaseId("2");
		UserPrefs.setSubjectId("1");
	}

	/** Runs the main looper's tasks one at a time until cond holds, to see a state the next task ends. */
	private static void runTasksUntil(BooleanSupplier cond) throws InterruptedException {
		// The paused main looper is stepped by hand here instead of being left to drain. A 15 s
		// deadline fails the test through assertTrue rather than letting it hang.
		ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 15000;
		while (!cond.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end);
			// An idle looper means the awaited work is still on another thread, so this polls
			// every 5 ms until that work posts something.
			if (main.isIdle()) {
				Thread.sleep(5);
			} else {
				// Runs exactly one task and then tests cond again, so a state that one task sets
				// and the next one changes is still seen. The SMS button's countdown label is an
				// example.
				main.runOneTask();
			}
		}
	}


	/**
	 * Builds a fresh row view from the adapter, with no view to reuse, instead of reading an
	 * on-screen child. This lets it read rows that are not laid out, and it returns the text of
	 * the TextView with the given id.
	 */
	private static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void profileShowsTheUserAndSavesNicknameAndGender() {
		UserManActivity profile = Robolectric.buildActivity(UserManActivity.class).setup().get();
		// The profile loads its data asynchronously after setup(), so the nickname showing means
		// the user info has arrived.
		TestApp.waitFor(() -> text(profile, R.id.tv_nickName).equals("小明"));
		assertEquals("男", text(profile, R.id.tv_gender));
		assertEquals("13800000001", text(profile, R.id.tv_phoneNum));

		// A one-character nickname is refused and nothing is sent: the dialog stays.
		TestApp.click(profile, R.id.tv_nickName);
		// The dialog the nickname click opened, with the edit field the test fills in.
		Dialog nickname = ShadowDialog.getLatestDialog();
		((EditText) nickname.findViewById(R.id.et_nickName)).setText("明");
		TestApp.clickInDialog(R.id.tv_dailog_submit);
		assertEquals("昵称长度非法", ShadowToast.getTextOfLatestToast());
		// The dialog is checked only after this wait, so it must still be open after queued work
		// has had a turn.
		TestApp.waitFor(() -> true);
		assertTrue(nickname.isShowing());
		// No other dialog, such as a loading one, has been opened since the refusal.
		assertEquals(nickname, ShadowDialog.getLatestDialog());

		((EditText) nickname.findViewById(R.id.et_nickName)).setText("明明_100");
		TestApp.clickInDialog(R.id.tv_dailog_submit);
		// A longer name with digits and an underscore passes the length check and is saved, and
		// the label updates once the request ends.
		TestApp.waitFor(() -> text(profile, R.id.tv_nickName).equals("明明_100"));

		TestApp.click(profile, R.id.tv_gender);
		TestApp.clickInDialog(R.id.tv_female);
		TestApp.waitFor(() -> text(profile, R.id.tv_gender).equals("女"));
		// Saving the gender must keep the nickname saved just before, not bring back the old one.
		assertEquals("明明_100", text(profile, R.id.tv_nickName));
	}

	@Test
	public void avatarIsCroppedUploadedShownAndOpensFullScreen() throws Exception {
		UserManActivity profile = Robolectric.buildActivity(UserManActivity.class).setup().get();
		TestApp.waitFor(() -> text(profile, R.id.tv_nickName).equals("小明"));
		TestApp.click(profile, R.id.ll_settingportrait_row1);
		TestApp.clickInDialog(R.id.tv_dialog_gallery);

		// The gallery and the crop screen are other apps: answer them as they do.
		ShadowActivity shadow = shadowOf(profile);
		// Takes the first start-for-result that is queued, which is the gallery pick. Its request
		// code comes along, so receiveResult reaches the right branch of onActivityResult.
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri chosen = Uri.parse("content://media/external/images/media/7");
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
		// Picking a picture must start a crop of that same uri.
		Intent crop = shadow.getNextStartedActivityForResult().intent;
		assertEquals(chosen, crop.getData());
		Bitmap cropped = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(Color.RED);
		// The crop answers with its bitmap under the "data" extra, and that answer starts the
		// upload. The "上传成功" toast marks the end of the upload.
		shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		TestApp.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_back).getVisibility());

		// The user info (the mine tab's avatar too) now points at the uploaded picture.
		String info = HttpUtil.postText(UserApis.userInfoUrl, "u_id=137");
		String photo = JsonUtil.getString(JsonUtil.parseNestedObject(info, "lorrorex_user"), "u_photo");
		try (InputStream in = new URL(photo).openStream()) {
			// The served picture must match, byte for byte, the local file temp.png.
			assertArrayEquals(FileUtils.readBytes(FileUtils.getFilePath("temp.png")), in.readAllBytes());
		}
		UserManActivity again = Robolectric.buildActivity(UserManActivity.class).setup().get();
		ImageView portrait = (ImageView) again.findViewById(R.id.civ_settingportrait_portrait);
		// A new profile screen loads the avatar from that url. A width of 256 shows the cropped
		// picture arrived rather than the default image.
		TestApp.waitFor(() -> portrait.getDrawable().getIntrinsicWidth() == 256);

		// Tapping the avatar on the mine tab opens it full screen, zoomable.
		Intent big = new Intent(RuntimeEnvironment.getApplication(), BigHeadActivity.class).putExtra("urlUserPoto", photo);
		BigHeadActivity head = Robolectric.buildActivity(BigHeadActivity.class, big).setup().get();
		PhotoView view = (PhotoView) head.findViewById(R.id.pv_photo);
		TestApp.waitFor(() -> view.getDrawable() != null);
		assertEquals(256, view.getDrawable().getIntrinsicWidth());
		assertTrue(view.canZoom());
	}

	@Test
	public void cancelledCameraOrCropChangesNothing() {
		UserManActivity profile = Robolectric.buildActivity(UserManActivity.class).setup().get();
		TestApp.waitFor(() -> text(profile, R.id.tv_nickName).equals("小明"));
		ShadowActivity shadow = shadowOf(profile);
		// Backing out of the camera opens no crop screen. (Robolectric has no media scanner for the camera
		// intent's file uri, so its answer is delivered directly.)
		shadow.callOnActivityResult(profile.takePhotoRequest, Activity.RESULT_CANCELED, null);
		// Null means no crop screen was queued after the cancelled camera.
		assertEquals(null, shadow.getNextStartedActivityForResult());

		// A cancelled crop whose reply holds no picture uploads nothing and hides no back button.
		Intent noPicture = new Intent().putExtras(new Bundle());
		TestApp.click(profile, R.id.ll_settingportrait_row1);
		TestApp.clickInDialog(R.id.tv_dialog_gallery);
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, noPicture);
		assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_back).getVisibility());
		// The picture-source dialog is closed, and no dialog that is still showing has replaced
		// it.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// On the feedback screen a crop that answers without a picture adds none.
		SuggestSubmitActivity suggest = Robolectric.buildActivity(SuggestSubmitActivity.class).setup().get();
		ShadowActivity feedback = shadowOf(suggest);
		TestApp.click(suggest, R.id.tv_suggestion_addImg);
		feedback.receiveResult(feedback.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// The result code here is OK but there is no picture. The screen must check the extra
		// itself, not only the result code.
		feedback.receiveResult(feedback.getNextStartedActivityForResult().intent, Activity.RESULT_OK, noPicture);
		// The first picture slot stays hidden.
		assertEquals(View.GONE, suggest.findViewById(R.id.iv_suggestion1).getVisibility());
	}

	@Test
	public void newPhoneIsVerifiedBySmsAndSaved() throws Exception {
		UserManActivity profile = Robolectric.buildActivity(UserManActivity.class).setup().get();
		TestApp.waitFor(() -> text(profile, R.id.tv_phoneNum).equals("13800000001"));
		TestApp.click(profile, R.id.tv_phoneNum);
		// TestApp.next gives the screen the profile started, and the phone field comes prefilled
		// with the current number.
		AlterPhoneNumActivity alter = TestApp.next(profile, AlterPhoneNumActivity.class);
		assertEquals("13800000001", text(alter, R.id.et_phone));
		((EditText) alter.findViewById(R.id.et_phone)).setText("13900000009");
		TestApp.click(alter, R.id.tv_next);
		ConfirmCodeActivity confirm = TestApp.next(alter, ConfirmCodeActivity.class);

		// Robolectric's clock runs the 90 s countdown at once: ask for a new code, then answer
		// while the button still counts down ("确认 N").
		TextView button = (TextView) confirm.findViewById(R.id.tv_reSend);
		// The code screen counts down first. Once that countdown is done the button offers to
		// request a new code.
		TestApp.waitFor(() -> button.getText().toString().equals("重新获取验证码"));
		button.performClick();
		// After a new request the label starts counting down as "确认 N". The loop stops at the
		// first such state, before the countdown can end it.
		runTasksUntil(() -> button.getText().toString().startsWith("确认"));
		List<LogItem> codes = ShadowLog.getLogsForTag("SMSSDK");
		// The SMS service logs the code under the SMSSDK tag, so the newest entry holds the latest
		// code. It names the country code and the new number.
		String sms = codes.get(codes.size() - 1).msg;
		assertTrue(sms.contains("86 13900000009"));
		((EditText) confirm.findViewById(R.id.et_confirm_phoneCode)).setText(sms.substring(sms.lastIndexOf(": ") + 2));
		// While it counts down, the same button submits the code.
		button.performClick();
		TestApp.waitFor(() -> "验证通过".equals(ShadowToast.getTextOfLatestToast()));
		// Taken right after the success toast so the test can later check that this loading dialog
		// was closed.
		Dialog loading = ShadowDialog.getLatestDialog();

		UserManActivity updated = TestApp.next(confirm, UserManActivity.class);
		TestApp.waitFor(() -> text(updated, R.id.tv_phoneNum).equals("13900000009"));
		// Both the code screen and the phone-entry screen are closing once the profile reopens
		// with the new number.
		assertTrue(confirm.isFinishing() && alter.isFinishing());
		assertFalse(loading.isShowing());
		TestApp.destroy(confirm);
	}

	@Test
	public void feedbackWithUpToFourPicturesIsSentAndThanked() {
		SuggestSubmitActivity suggest = Robolectric.buildActivity(SuggestSubmitActivity.class).setup().get();
		// An empty submit only shows a toast, and nothing is sent.
		TestApp.click(suggest, R.id.tv_suggestion_submit);
		assertEquals("给点好的建议吧，亲(づ￣3￣)づ╭❤～", ShadowToast.getTextOfLatestToast());

		ShadowActivity shadow = shadowOf(suggest);
		int[] pictures = { R.id.iv_suggestion1, R.id.iv_suggestion2, R.id.iv_suggestion3, R.id.iv_suggestion4 };
		// Each pick and crop fills the next slot in order, from iv_suggestion1 to iv_suggestion4.
		// The picked uri differs each time because it ends with the slot's id.
		for (int id : pictures) {
			TestApp.click(suggest, R.id.tv_suggestion_addImg);
			Intent pick = shadow.getNextStartedActivityForResult().intent;
			shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/" + id)));
			Intent crop = shadow.getNextStartedActivityForResult().intent;
			Bitmap cropped = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
			shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
			ImageView shown = (ImageView) suggest.findViewById(id);
			assertEquals(View.VISIBLE, shown.getVisibility());
			// The slot shows the very bitmap the crop returned.
			assertEquals(cropped, ((BitmapDrawable) shown.getDrawable()).getBitmap());
		}
		TestApp.click(suggest, R.id.tv_suggestion_addImg);
		// A fifth add is refused with a toast and starts no picker.
		assertEquals("最多添加4张", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadow.getNextStartedActivityForResult());

		((EditText) suggest.findViewById(R.id.et_suggestion)).setText("希望多一些物理题");
		TestApp.click(suggest, R.id.tv_suggestion_submit);
		// With text in place the feedback is sent, and the thank-you toast marks the server's
		// answer.
		TestApp.waitFor(() -> "感谢您的建议！！厸".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void systemMessagesAreListedNewestFirst() {
		SysMsgActivity messages = Robolectric.buildActivity(SysMsgActivity.class).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.lv);
		TestApp.waitFor(() -> list.getAdapter() != null);
		// Two messages are listed. Each adapter view is a single TextView holding the title, body
		// and time on separate lines.
		assertEquals(2, list.getAdapter().getCount());
		String first = ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
		assertEquals("新版本 V1.1 上线\n新增错题重练，答题体验更流畅，快去“我的”里更新吧。\n2016-04-15 10:00", first);
		// The newer message is first and the older welcome message second.
		assertTrue(((TextView) list.getAdapter().getView(1, null, list)).getText().toString().startsWith("欢迎使用知行课堂\n"));
	}

	@Test
	public void appUpdateDownloadsWithProgressThenOpensTheInstaller() throws Exception {
		// Asks the server with a version and type and reads the apk path from the reply.
		String info = HttpUtil.postText(UserApis.userInfoUrl, "u_id=137&androidios_version=1.0&androidios_type=5");
		String appUrl = JsonUtil.getString(JsonUtil.parseNestedObject(info, "androidios_version"), "path");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateAppActivity.class).putExtra("newAppUrl", appUrl);
		// The download is held until the screen is up, to see the notification between progress and end.
		List<Runnable> download = new ArrayList<>();
		// The AsyncTask's work is queued here instead of run, so setup() completes before the
		// download starts.
		ShadowPausedAsyncTask.overrideExecutor(download::add);
		UpdateAppActivity update = Robolectric.buildActivity(UpdateAppActivity.class, intent).setup().get();
		// Restores the default executor so later AsyncTasks run as usual.
		ShadowPausedAsyncTask.overrideExecutor(null);
		// The download runs on a real thread. Its progress updates and its end are posted to the
		// main looper, which runTasksUntil steps.
		new Thread(download.get(0)).start();

		ShadowNotificationManager notifications = shadowOf((NotificationManager) update.getSystemService(Context.NOTIFICATION_SERVICE));
		// Stops at the first notification, before the tasks that end the download run.
		runTasksUntil(() -> notifications.size() > 0);
		Bundle progress = notifications.getAllNotifications().get(0).extras;
		assertTrue(progress.getInt(Notification.EXTRA_PROGRESS_MAX) > 0);
		// The first notification seen already shows its progress at the maximum, and that maximum
		// is above zero.
		assertEquals(progress.getInt(Notification.EXTRA_PROGRESS_MAX), progress.getInt(Notification.EXTRA_PROGRESS));

		Intent[] started = new Intent[1];
		// The one-slot array carries the intent out of the lambda, since lambdas can only capture
		// effectively final locals.
		TestApp.waitFor(() -> (started[0] = shadowOf(update).getNextStartedActivity()) != null);
		Intent installer = started[0];
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		try (InputStream in = new URL(appUrl).openStream()) {
			// The file the installer is given must equal the bytes served at the apk url.
			assertArrayEquals(in.readAllBytes(), FileUtils.readBytes(installer.getData().getPath()));
		}
		assertTrue(update.isFinishing());
	}

	@Test
	public void failedAppUpdateDownloadIsReportedAndCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateAppActivity.class)
				.putExtra("newAppUrl", System.getProperty("onlinestudy.server") + "/no-such.apk");
		UpdateAppActivity update = Robolectric.buildActivity(UpdateAppActivity.class, intent).setup().get();
		TestApp.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(update.isFinishing());
	}

	@Test
	public void rankingsTotalAndDailyPagedWithPullToRefreshAndMoreOnScroll() throws Exception {
		// Eleven ranked users (two pages), and 小刚 signed in today.
		for (int i = 10; i < 18; i++) {
			HttpUtil.postText(RegisterApis.registerUrl, "u_phone=139000000" + i + "&u_nickname=同学" + i + "&u_school=2");
		}
		// A sign-in today gives user 139 the daily points the 日榜 tab checks below.
		HttpUtil.postText(TaskApis.signInUrl, "u_id=139");

		RankListActivity ranks = Robolectric.buildActivity(RankListActivity.class).setup().get();
		ViewPager pager = (ViewPager) ranks.findViewById(R.id.vp);
		// getItem(0) is the total-ranking fragment, whose view exists after setup().
		View total = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
		ListView totalList = (ListView) total.findViewById(R.id.lv);
		TestApp.waitFor(() -> totalList.getCount() == 10);
		assertEquals("1 小明 北京市第四中学 120", row(totalList, 0, R.id.tv_ranking) + " " + row(totalList, 0, R.id.tv_nickName) + " "
				+ row(totalList, 0, R.id.tv_school) + " " + row(totalList, 0, R.id.tv_integration));
		assertEquals("小刚 35", row(totalList, 2, R.id.tv_nickName) + " " + row(totalList, 2, R.id.tv_integration));
		ImageView avatar = (ImageView) totalList.getChildAt(0).findViewById(R.id.civ_portrait);
		// Waits until the first row's avatar bitmap has loaded, checked by its top-left pixel.
		TestApp.waitFor(() -> ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF009CFF);

		// Dragging up by 1000 scrolls to the end of the list, which loads the second page with the
		// eleventh user.
		TestApp.drag(totalList, -1000);
		TestApp.waitFor(() -> totalList.getCount() == 11);

		// The 日榜 tab: today's points first.
		((ViewGroup) ((ViewGroup) ranks.findViewById(R.id.lti)).getChildAt(0)).getChildAt(1).performClick();
		View daily = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
		ListView dailyList = (ListView) daily.findViewById(R.id.lv);
		TestApp.waitFor(() -> pager.getCurrentItem() == 1 && dailyList.getCount() == 10);
		assertEquals("小刚 5", row(dailyList, 0, R.id.tv_nickName) + " " + row(dailyList, 0, R.id.tv_integration));
		assertEquals("小明 0", row(dailyList, 1, R.id.tv_nickName) + " " + row(dailyList, 1, R.id.tv_integration));

		// Another user signs in now, so the refreshed daily list should change.
		HttpUtil.postText(TaskApis.signInUrl, "u_id=138");
		ViewGroup pull = (ViewGroup) daily.findViewById(R.id.srl);
		// Dragging down by 400 pulls the refresh spinner.
		TestApp.drag(pull, 400);
		// Robolectric's animation runner ends the spinner's move without View.onAnimationEnd, the call
		// SwipeRefreshLayout waits for to report the refresh: deliver it as Android's drawing does.
		Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
		animationEnd.setAccessible(true);
		animationEnd.invoke(pull.getChildAt(1));
		// After the refresh the new sign-in leads and the earlier one moves to second place.
		TestApp.waitFor(() -> row(dailyList, 0, R.id.tv_nickName).equals("小红"));
		assertEquals("小刚 5", row(dailyList, 1, R.id.tv_nickName) + " " + row(dailyList, 1, R.id.tv_integration));
	}

	@Test
	public void screensNothingStartsOpenByIntentAndBackClosesThem() {
		Context app = RuntimeEnvironment.getApplication();
		// Screens with no flow of their own: the test only opens them and closes them.
		for (Class<? extends Activity> screen : List.of(ShareAppActivity.class, InviteFriendActivity.class,
				FortuneMallActivity.class, AccountQuitActivity.class)) {
			Intent intent = new Intent(app, screen);
			// resolveActivity returns null for an activity the manifest does not declare, and the
			// screen's name labels the failure.
			assertTrue(screen.getSimpleName(), app.getPackageManager().resolveActivity(intent, 0) != null);
			Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
			// Screens with a back row close through it. A screen without one has started a chooser
			// when it opened, so that chooser is checked before pressing back.
			if (opened.findViewById(R.id.ll_back) != null) {
				TestApp.click(opened, R.id.ll_back);
			} else {
				assertEquals(Intent.ACTION_CHOOSER, shadowOf(opened).getNextStartedActivity().getAction());
				opened.onBackPressed();
			}
			// Either way of leaving must finish the screen.
			assertTrue(screen.getSimpleName(), opened.isFinishing());
		}
	}
}
