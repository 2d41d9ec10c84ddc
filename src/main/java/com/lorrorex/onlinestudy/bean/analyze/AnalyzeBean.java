/*
 * Plain data for one analysis item: an id, content text and an untyped option list.
 */
package com.lorrorex.onlinestudy.bean.analyze;

import java.util.List;

public class AnalyzeBean {
	public int id;
	public String content;
	public List options;
}
