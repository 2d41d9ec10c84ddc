/*
 * Plain data for a named group of questions, held as lists of ids, titles, options and true
 * options.
 */
package com.lorrorex.onlinestudy.bean.knowpoint;

import java.util.List;

public class KnowPointGroup {
	public int id;
	public int total;
	public String title;
	public String name;
	public List<Integer> questionIds;
	public List<String> titles;
	public List<List<String>> options;
	public List<List<String>> trueOptions;
}
