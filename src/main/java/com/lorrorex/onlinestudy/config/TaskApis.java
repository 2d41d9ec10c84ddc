/*
 * Endpoints for going to a task and for signing in.
 */
package com.lorrorex.onlinestudy.config;

public class TaskApis {
	public static final String gotoTaskUrl = ApiUrls.server + "/gotoTask";

	public static final String signInUrl = ApiUrls.server + "/signIn";
}
