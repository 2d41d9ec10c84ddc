/*
 * Plain data for one numbered step with a title and content.
 */
package com.lorrorex.onlinestudy.bean.analyze.question;

public class StepBean {
	public int order;
	public String title;
	public String content;
}
