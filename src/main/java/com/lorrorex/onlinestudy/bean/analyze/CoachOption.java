/*
 * Plain data for one option of a case, linked by caseId, with integer flags and text fields.
 */
package com.lorrorex.onlinestudy.bean.analyze;

public class CoachOption {
	public int id;
	public int caseId;
	public int trueFlag;
	public int exploreFlag;
	public String option;
	public String focus;
	public String content;
	public String process;
}
