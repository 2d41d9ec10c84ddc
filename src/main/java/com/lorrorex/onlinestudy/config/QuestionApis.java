/*
 * Endpoint URLs for questions, answers, knowledge points and analysis. Each is ApiUrls.server, a
 * slash, and the constant's name without its Url suffix.
 */
package com.lorrorex.onlinestudy.config;

public class QuestionApis {
	/**
	 * Every value copies ApiUrls.server as it stands when this class is first used; a later change
	 * to server is not seen.
	 */
	public static final String answerEndUrl = ApiUrls.server + "/answerEnd";

	public static final String clearThinkUrl = ApiUrls.server + "/clearThink";

	public static final String clearThinkDetailUrl = ApiUrls.server + "/clearThinkDetail";

	public static final String findOptionUrl = ApiUrls.server + "/findOption";

	public static final String fiveEndFeedbackUrl = ApiUrls.server + "/fiveEndFeedback";

	public static final String knowPointUrl = ApiUrls.server + "/knowPoint";

	public static final String knowPointDetailUrl = ApiUrls.server + "/knowPointDetail";

	public static final String loginLoadUrl = ApiUrls.server + "/loginLoad";

	public static final String passageUrl = ApiUrls.server + "/passage";

	public static final String questionUrl = ApiUrls.server + "/question";

	public static final String solutionUrl = ApiUrls.server + "/solution";

	public static final String thinkAnalysisDoneUrl = ApiUrls.server + "/thinkAnalysisDone";
}
