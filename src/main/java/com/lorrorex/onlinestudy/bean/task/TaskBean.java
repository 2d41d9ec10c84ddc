/*
 * Plain data for one task entry, with its title, texts, number, tag and button title.
 */
package com.lorrorex.onlinestudy.bean.task;

public class TaskBean {
	public String titleName;
	public String str;
	public int number;
	public int tag;
	public String btnTitle;
	public String text1;
	public String text2;
}
