/*
 * Plain data pairing an area's display name with its id.
 */
package com.lorrorex.onlinestudy.bean.register;

public class AreaBean {
	public String name;
	public String areaId;
}
