/*
 * Plain data for a question's answer texts, together with untyped lists of steps and choices.
 */
package com.lorrorex.onlinestudy.bean.analyze.question;

import java.util.List;

public class QuestionBean {
	public String title;
	public String answer;
	public String knowledge;
	public String gained;
	public String refine;
	public List steps;
	public List choices;
}
