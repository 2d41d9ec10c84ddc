package com.lorrorex.onlinestudy.bean.progress;

public class ProgressBean {
	public int count;
	public String subtitle;
	public String note;
	public String date;
	public String title;
}
