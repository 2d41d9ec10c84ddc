/*
 * Endpoints for idea submission, notifications, ranking, and reading and updating user info, each
 * built from ApiUrls.server when this class loads.
 */
package com.lorrorex.onlinestudy.config;

public class UserApis {
	public static final String ideaSubmitUrl = ApiUrls.server + "/ideaSubmit";

	public static final String notificationUrl = ApiUrls.server + "/notification";

	public static final String rankingUrl = ApiUrls.server + "/ranking";

	public static final String updateUserUrl = ApiUrls.server + "/updateUser";

	public static final String userInfoUrl = ApiUrls.server + "/userInfo";
}
