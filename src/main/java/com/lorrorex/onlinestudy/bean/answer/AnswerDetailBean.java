/*
 * Plain data for one answered question, combining the question, three-level nested option answers
 * and answer marks.
 */
package com.lorrorex.onlinestudy.bean.answer;

import java.util.List;

public class AnswerDetailBean {
	public String mPosition;
	public ExamQuestionBean mQuestion;
	public List<List<List<OptionAnswerBean>>> mProcesses;
	public List<AnswerMark> mAnswers;
}
