/*
 * Plain data for one analysis record, tied to a question through questionId.
 */
package com.lorrorex.onlinestudy.bean.analyze;

public class AnalyzeRecord {
	public String nickname;
	public int level;
	public String content;
	public int id;
	public int questionId;
}
