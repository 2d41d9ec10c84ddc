/*
 * Plain data for one option's answer, with its explanation, process text and trueFlag.
 */
package com.lorrorex.onlinestudy.bean.answer;

public class OptionAnswerBean {
	public String mExplain;
	public String process;
	public String option;
	public int trueFlag;
}
