/*
 * Holds a single preference key name used for sign-in state.
 */
package com.lorrorex.onlinestudy.config;

public class SignInPrefs {

	/** Preference key of the date of the latest sign-in, as TimeUtil.today() gives it. */
	public static final String latestSignDate = "latestSignDate";
}
