/*
 * Supplies the current date string stored as the last sign date, and the current epoch time.
 */
package com.lorrorex.onlinestudy.parser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

	/**
	 * Today's date as "yyyy-MM-dd".
	 */
	public static String today() {
		// Locale.US keeps the digits ASCII whatever the device locale is.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}

	/**
	 * Milliseconds since the epoch, appended to URLs as a cache-buster.
	 */
	public static long timestamp() {
		return System.currentTimeMillis();
	}
}
