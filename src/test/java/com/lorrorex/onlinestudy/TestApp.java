/*
 * Gives tests one shared in-process StubServer, demo login prefs, and helpers that drive
 * Robolectric activities, dialogs and touches. Control always goes through the main looper:
 * waitFor advances it in 50 ms slices until a condition holds, and next, click and clickInDialog
 * build on that to follow the app from screen to screen. next keeps each ActivityController it
 * builds in a static map keyed by activity, so destroy can later run that activity's remaining
 * lifecycle. requestsFail swaps the JVM-wide default ProxySelector for the length of a block and
 * always puts the previous one back.
 */
package com.lorrorex.onlinestudy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.server.StubServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Test support: the in-process backend, and driving screens as the app joins them. */
public final class TestApp {
	private static StubServer server;
	/**
	 * Holds strong references to every activity brought up by next until destroy removes it.
	 */
	private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

	/** Starts the backend once per JVM, points the app's server setting at it and resets its state. */
	public static StubServer server() {
		if (server == null) {
			// Port 0 lets the system pick a free port; the real URL is read back through baseUrl.
			server = StubServer.start(0);
			// Set only on the first start; the port does not change afterwards, so the property
			// stays correct.
			System.setProperty("onlinestudy.server", server.baseUrl());
		}
		// Runs on every call, not just the first, so each caller starts from a clean backend.
		server.reset();
		return server;
	}

	/** The prefs LoginTask writes for a demo user (phase 2, subject 1). */
	public static void login(String uid, String phone) {
		// The Robolectric application is put into AppState.context before any prefs are written.
		AppState.context = RuntimeEnvironment.getApplication();
		UserPrefs.saveLogin(phone, "e10adc3949ba59abbe56e057f20f883e");
		UserPrefs.setUserId(uid);
		UserPrefs.setPhaseId("2");
		UserPrefs.setSubjectId("1");
	}

	/** Runs the main looper (and lets background work finish) until cond holds, for 15 s at most. */
	public static void waitFor(BooleanSupplier cond) {
		// The deadline is wall-clock time, while idleFor advances Robolectric's own clock, so the
		// two do not need to match.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Runs the main-thread tasks due within the next 50 ms of the looper clock before the
			// condition is checked.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (cond.getAsBoolean()) {
				return;
			}
			// The condition is tested before the deadline, so a condition that becomes true on the
			// last pass still succeeds.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				// A short real pause gives background threads, such as HTTP calls to the stub
				// server, time to post their results.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the activity that from starts next, checks its class and brings it up. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// A one-element array lets the lambda hand out the intent it found, since locals captured
		// by a lambda cannot be reassigned.
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent from the queue, so each started activity is
		// seen once.
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		// setup takes the new activity through create, start and resume with the captured intent,
		// as a real launch would.
		ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
		controllers.put(controller.get(), controller);
		return controller.get();
	}

	/**
	 * Destroys an activity that next brought up, as Android does once it is finished or the test's app goes:
	 * the SMS screens' handlers stay registered with the SMS stand-in until then.
	 */
	public static void destroy(Activity activity) {
		// Only activities returned by next are in the map; any other activity, or a second call
		// for the same one, gets null from remove.
		controllers.remove(activity).pause().stop().destroy();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	public static String text(Dialog dialog, int id) {
		return text(dialog.getWindow().getDecorView(), id);
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		// Runs the work the click posted to the main thread before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a view of the dialog shown last. */
	public static void clickInDialog(int id) {
		// getLatestDialog is the dialog most recently shown, even if it has already been
		// dismissed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger drawn over the view by dy pixels (down the screen when positive), held still, then lifted. */
	public static void drag(View view, float dy) {
		long t = SystemClock.uptimeMillis();
		// The drag starts 5px inside the edge it moves away from; for example, height 400 and dy
		// -300 start at y 395 and end at 95.
		float x = view.getWidth() / 2f, y = dy > 0 ? 5 : view.getHeight() - 5;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves 20 ms apart, each covering a tenth of dy, so a dy of 300 moves 30px per step
		// over 200 ms.
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		// A final move at the same point close to a second later acts as holding still, so the
		// lift that follows comes with almost no speed.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** Runs steps while every request fails, as on a broken network: through a proxy that hangs up at once. */
	public static void requestsFail(Runnable steps) throws IOException {
		// A listening socket on a free port that accepts connections and closes them at once, so
		// every proxied request fails at connection.
		try (ServerSocket down = new ServerSocket(0)) {
			new Thread(() -> {
				try {
					while (true)
						down.accept().close();
				} catch (IOException closed) {
				}
			}).start();
			// The previous selector is kept so it can be put back however the steps end.
			ProxySelector normal = ProxySelector.getDefault();
			ProxySelector.setDefault(new ProxySelector() {
				@Override
				public List<Proxy> select(URI uri) {
					// Every URI goes through the hanging-up proxy; only clients that ask the
					// default ProxySelector are affected.
					return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", down.getLocalPort())));
				}

				@Override
				public void connectFailed(URI uri, SocketAddress address, IOException e) {
				}
			});
			try {
				steps.run();
			} finally {
				// In finally, so the normal selector returns even if the steps throw, and later
				// tests keep a working network.
				ProxySelector.setDefault(normal);
			}
		}
	}
}
