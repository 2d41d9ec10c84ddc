package com.lorrorex.onlinestudy.bean.analyze.question;

public class OptionStats {
	public int count;
	public int score;
	public int index;
	public String label;
}
