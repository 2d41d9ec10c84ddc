/*
 * Static holder for state the screens share: the app context, the current activity and dialog, the
 * pagers, the exam page counters and handler, the registration bean, and a list of pushed
 * activities. pushActivity records each screen, finishAllActivities finishes every recorded one,
 * and init resets the session fields. The first-run flags go through PrefsUtil with context, so
 * context must be set before those getters and setters are called.
 */
package com.lorrorex.onlinestudy.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.lorrorex.onlinestudy.bean.register.RegisterBean;

import github.toolkit.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state shared by the screens. The first-run flags live in the preferences.
 */
public class AppState {

	public static Context context;

	public static Activity currentActivity;

	public static Dialog dialog;

	/** Set when the user's info changed, so the next user-info load shows its dialog. */
	public static boolean userInfoChanged;

	public static ViewPager guidePager;

	public static ViewPager mainPager;

	/** Answer-sheet handler; it refreshes on a message whose what is refreshSheetMessage. */
	public static Handler handler;

	public static final int refreshSheetMessage = 1;

	public static int pageCount;

	public static int pageIndex;

	/** One answered flag (Boolean) per exam page. */
	public static List pageList;

	public static RegisterBean registerBean;

	/**
	 * Filled only by pushActivity and emptied by init or finishAllActivities; entries are never
	 * removed one at a time.
	 */
	private static List<Activity> activities = new ArrayList<Activity>();

	/**
	 * Starts a new session: forgets the tracked activities and the session's fields, finishing
	 * nothing. context is kept.
	 */
	public static void init() {
		activities.clear();
		currentActivity = null;
		dialog = null;
		userInfoChanged = false;
		guidePager = null;
		mainPager = null;
		handler = null;
		pageCount = 0;
		pageIndex = 0;
		pageList = null;
		registerBean = null;
	}

	public static void pushActivity(Activity activity) {
		activities.add(activity);
	}

	public static void finishAllActivities() {
		// The loop walks a copy, and the shared list is cleared first, so a pushActivity call
		// during the loop cannot alter the iteration.
		List<Activity> finishing = new ArrayList<Activity>(activities);
		activities.clear();
		for (Activity activity : finishing) {
			activity.finish();
		}
	}

	public static boolean isAppFirst() {
		// Returns true until setAppFirst(false) has stored otherwise.
		return PrefsUtil.getBoolean(context, "isAppFirst", true);
	}

	public static void setAppFirst(boolean first) {
		PrefsUtil.putBoolean(context, "isAppFirst", first);
	}

	public static boolean isGuideFirst() {
		return PrefsUtil.getBoolean(context, "isGuideFirst", true);
	}

	public static void setGuideFirst(boolean first) {
		PrefsUtil.putBoolean(context, "isGuideFirst", first);
	}
}
