/*
 * Plain data for one history entry's content and type, with the related numeric ids.
 */
package com.lorrorex.onlinestudy.bean.history;

public class HistoryDetail {
	public String content;
	public String type;
	public int lorePointId;
	public int createUserId;
}
