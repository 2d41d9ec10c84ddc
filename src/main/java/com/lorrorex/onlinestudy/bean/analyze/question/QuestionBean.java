package com.lorrorex.onlinestudy.bean.analyze.question;

import java.util.List;

public class QuestionBean {
	public String title;
	public String type;
	public String answer;
	public String analysis;
	public String difficulty;
	public List steps;
	public List choices;
}
