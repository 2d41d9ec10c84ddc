/*
 * Runs the app's start screens headlessly under Robolectric with native graphics, so that drawing
 * produces real pixels. It starts the in-process backend first, so the app's server setting points
 * at it before MainActivity is created. It then follows MainActivity to SplashActivity, switches
 * the pager to its third page, clicks that page's image and follows on to LoginManActivity. Each
 * of these screens is measured, laid out and drawn at 480x800 into a bitmap, then saved as a PNG.
 * Each step uses TestApp.next, which fails the test if a different activity is started.
 */
package com.lorrorex.onlinestudy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorrorex.onlinestudy.activity.MainActivity;
import com.lorrorex.onlinestudy.activity.SplashActivity;
import com.lorrorex.onlinestudy.activity.adduser.LoginManActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of the start (run with mvn -q test -Dtest=AppLauncher): starts the backend stand-in, launches
 * MainActivity as Android would, follows the screens it lands on and writes a PNG of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		// server() also resets the backend state, so the run does not depend on earlier tests in
		// the same JVM.
		System.out.println("backend: " + TestApp.server().baseUrl());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SplashActivity splash = TestApp.next(main, SplashActivity.class);
		shot(splash, "1-splash");
		ViewPager pager = (ViewPager) splash.findViewById(R.id.vp);
		// Page index 2 is the third and last splash page, the only one whose image starts the next
		// screen.
		pager.setCurrentItem(2);
		Fragment last = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
		// The page's view is created as the main looper runs, so this polls until the fragment
		// returned by getItem has a view; it only ends if that is the fragment the pager shows.
		TestApp.waitFor(() -> last.getView() != null);
		last.getView().findViewById(R.id.iv_splash).performClick();
		shot(TestApp.next(splash, LoginManActivity.class), "2-login-choice");
	}

	static void shot(Activity activity, String name) throws Exception {
		View view = activity.getWindow().getDecorView();
		// EXACTLY specs force a 480x800 size whatever the window reports, so every screenshot has
		// the same size.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// Drawing the decor view includes the activity's whole window content, not just its
		// content view.
		view.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// The path is relative to the working directory, so the folder lands under the directory
		// the test runs in.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file.getPath());
	}
}
