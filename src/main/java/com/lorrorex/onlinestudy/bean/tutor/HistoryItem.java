/*
 * Plain data for one history question as HistoryParser returns it. HistoryPagerFragment shows its
 * content and four option texts in web views.
 */
package com.lorrorex.onlinestudy.bean.tutor;

public class HistoryItem {
	public String coachId;
	public String content;
	public String questionId;
	public String optionA;
	public String optionB;
	public String optionC;
	public String optionD;
	public String trueOption;
	public String type;
}
