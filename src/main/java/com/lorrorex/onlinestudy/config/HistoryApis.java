/*
 * Endpoints for history and wrong-question lists and their details, each built from ApiUrls.server
 * when this class loads.
 */
package com.lorrorex.onlinestudy.config;

public class HistoryApis {
	public static final String historyUrl = ApiUrls.server + "/history";

	public static final String historyDetailUrl = ApiUrls.server + "/historyDetail";

	public static final String wrongListUrl = ApiUrls.server + "/wrongList";

	public static final String wrongDetailUrl = ApiUrls.server + "/wrongDetail";
}
