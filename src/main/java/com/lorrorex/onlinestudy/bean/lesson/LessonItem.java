/*
 * Plain data for a lesson entry with its name, lore id and difficulty.
 */
package com.lorrorex.onlinestudy.bean.lesson;

public class LessonItem {
	public String name;
	public String nickname;
	public int loreId;
	public int difficulty;
}
