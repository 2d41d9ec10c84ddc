/*
 * Plain data naming a point by name and id, together with rand and time text.
 */
package com.lorrorex.onlinestudy.bean.idea;

public class IdeaBean {
	public String pointName;
	public int pointId;
	public String rand;
	public String time;
}
