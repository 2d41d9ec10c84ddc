/*
 * Plain data for one labelled option of a case, placed by its order.
 */
package com.lorrorex.onlinestudy.bean.analyze.question;

public class OptionStats {
	public int caseId;
	public int order;
	public int id;
	public String label;
}
