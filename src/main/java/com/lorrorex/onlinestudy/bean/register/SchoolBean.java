/*
 * Plain data pairing a school's name with its id.
 */
package com.lorrorex.onlinestudy.bean.register;

public class SchoolBean {
	public String schoolName;
	public String schoolId;
}
