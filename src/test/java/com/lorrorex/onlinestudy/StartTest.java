/*
 * Checks the first start path and the second one within a single test, because the second depends
 * on what the first one left behind. On the first launch, MainActivity opens SplashActivity with
 * three pages. A click on the image of the current first page starts nothing. Only after moving to
 * the third page and clicking its image does LoginManActivity open. A second MainActivity built
 * afterwards goes directly to LoginManActivity.
 */
package com.lorrorex.onlinestudy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lorrorex.onlinestudy.activity.MainActivity;
import com.lorrorex.onlinestudy.activity.SplashActivity;
import com.lorrorex.onlinestudy.activity.adduser.LoginManActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchShowsSplashPagesThenLoginChoiceLaterLaunchesGoStraightThere() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SplashActivity splash = TestApp.next(main, SplashActivity.class);
		ViewPager pager = (ViewPager) splash.findViewById(R.id.vp);
		// The pager adapter must hold exactly three splash pages.
		assertEquals(3, pager.getAdapter().getCount());

		// Only the third page leads on.
		TestApp.click(splash, R.id.iv_splash);
		// getNextStartedActivity returning null shows that the click on the first page started no
		// activity.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		pager.setCurrentItem(2);
		Fragment third = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
		// The third page's view appears only after the main looper runs, so the test waits before
		// clicking in it.
		TestApp.waitFor(() -> third.getView() != null);
		third.getView().findViewById(R.id.iv_splash).performClick();
		TestApp.next(splash, LoginManActivity.class);

		// Built in the same test after the splash pages were passed, so the state left by the
		// first run decides where this launch goes.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestApp.next(again, LoginManActivity.class);
	}
}
