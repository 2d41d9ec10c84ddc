/*
 * Plain data for one knowledge-point node, linked to its parent through parentId, with counts,
 * rates and tree flags.
 */
package com.lorrorex.onlinestudy.bean.knowpoint;

public class KnowPointBean {
	public int id;
	public int level;
	public int parentId;
	public String type;
	public String count;
	public String doTotal;
	public String name;
	public String phaseId;
	public float rightLevel;
	public float levels;
	public boolean hasChildren;
	public boolean isLast;
}
