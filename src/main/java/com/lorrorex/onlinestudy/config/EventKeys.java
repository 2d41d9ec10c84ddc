/*
 * Two action strings: HistoryPagerFragment listens for answerSheetAction, and PageIndexReceiver
 * reacts to viewPagerIndexEvent.
 */
package com.lorrorex.onlinestudy.config;

/**
 * Broadcast actions sent inside the app.
 */
public class EventKeys {

	public static final String answerSheetAction = "com.lorrorex.onlinestudy.ANSWER_SHEET";

	public static final String viewPagerIndexEvent = "com.lorrorex.onlinestudy.VIEW_PAGER_INDEX";
}
