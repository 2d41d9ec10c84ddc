/*
 * Plain data for a subject by name and id, with the version chosen for it.
 */
package com.lorrorex.onlinestudy.bean.register;

public class SubjectBean {
	public String subjectName;
	public String subjectId;
	public VersionBean version;
}
