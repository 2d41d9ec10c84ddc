/*
 * Endpoint URLs for registration and login. TextBookLoadTask posts to phaseSubjectUrl and
 * VersionLoadTask to phaseSubjectVersionUrl.
 */
package com.lorrorex.onlinestudy.config;

public class RegisterApis {
	/**
	 * Like every constant here, built from ApiUrls.server once, when this class first loads.
	 */
	public static final String beforeExamAreaUrl = ApiUrls.server + "/beforeExamArea";

	public static final String beforeNumberUrl = ApiUrls.server + "/beforeNumber";

	public static final String beforePhaseUrl = ApiUrls.server + "/beforePhase";

	public static final String beforeSchoolUrl = ApiUrls.server + "/beforeSchool";

	public static final String loginUrl = ApiUrls.server + "/login";

	public static final String phaseSubjectUrl = ApiUrls.server + "/phaseSubject";

	public static final String phaseSubjectVersionUrl = ApiUrls.server + "/phaseSubjectVersion";

	public static final String provinceUrl = ApiUrls.server + "/province";

	public static final String rePasswordUrl = ApiUrls.server + "/rePassword";

	public static final String registerUrl = ApiUrls.server + "/register";
}
