/*
 * Plain data naming an exam range by its name, id and code.
 */
package com.lorrorex.onlinestudy.bean.register;

public class ExamInfoBean {
	public String rangeName;
	public String rangeId;
	public String rangeCode;
}
