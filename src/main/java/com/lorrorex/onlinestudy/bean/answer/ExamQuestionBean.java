/*
 * Plain data for a question's content, with its options and true options as strings.
 */
package com.lorrorex.onlinestudy.bean.answer;

import java.util.List;

public class ExamQuestionBean {
	public String mContent;
	public List<String> mOptions;
	public List<String> mTrueOptions;
}
