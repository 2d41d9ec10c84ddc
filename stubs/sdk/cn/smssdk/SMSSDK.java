// Stand-in for the SMS-code SDK (cn.smssdk.SMSSDK): makes a code per phone, logs it, checks it and answers through EventHandler.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * No message is sent: getVerificationCode logs the code under the tag "SMSSDK" at INFO level as
 * "verification code for 86 13800000000: 1234" (the code is the text after the last ": ").
 * Answers reach every registered EventHandler later on the main thread, as afterEvent(event,
 * result, data): event 1 = supported countries, 2 = code sent, 3 = code checked; result -1 =
 * complete, 0 = failed with a Throwable as data.
 */
public class SMSSDK {
	private static final String TAG = "SMSSDK";
	private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static final Random random = new Random();

	public static void registerEventHandler(EventHandler handler) {
		handlers.add(handler);
	}

	public static void unregisterEventHandler(EventHandler handler) {
		handlers.remove(handler);
	}

	public static void getSupportedCountries() {
		// The SMS SDK itself gives a list of maps, each with a zone and its phone-number rule, not
		// bare country codes.
		answer(1, -1, Collections.singletonList("86"));
	}

	/** A new request replaces the phone's earlier code. */
	public static void getVerificationCode(String country, String phone) {
		String code = String.valueOf(1000 + random.nextInt(9000));
		codes.put(country + " " + phone, code);
		Log.i(TAG, "verification code for " + country + " " + phone + ": " + code);
		answer(2, -1, phone);
	}

	/** A code is good once. */
	public static void submitVerificationCode(String country, String phone, String code) {
		String key = country + " " + phone;
		if (code != null && code.equals(codes.get(key))) {
			codes.remove(key);
			answer(3, -1, phone);
		} else {
			answer(3, 0, new Throwable("wrong verification code for " + key));
		}
	}

	private static void answer(final int event, final int result, final Object data) {
		// Answers are posted to the main looper in this stub; the SMS SDK itself calls afterEvent
		// on a background thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (EventHandler handler : new ArrayList<EventHandler>(handlers)) {
					handler.afterEvent(event, result, data);
				}
			}
		});
	}
}
