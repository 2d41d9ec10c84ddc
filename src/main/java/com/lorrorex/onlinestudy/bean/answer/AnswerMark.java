/*
 * Plain data pairing a status text with a numeric code.
 */
package com.lorrorex.onlinestudy.bean.answer;

public class AnswerMark {
	public String status;
	public int code;
}
