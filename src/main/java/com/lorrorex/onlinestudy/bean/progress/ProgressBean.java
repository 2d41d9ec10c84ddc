/*
 * Plain data for one ranking row, as bound by DayRankListAdapter.
 */
package com.lorrorex.onlinestudy.bean.progress;

public class ProgressBean {
	public int integration;
	public String nickname;
	public String phase;
	public String school;
	public String photo;
}
