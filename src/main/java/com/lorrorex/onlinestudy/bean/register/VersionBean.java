/*
 * Plain data pairing a version's name with its id.
 */
package com.lorrorex.onlinestudy.bean.register;

public class VersionBean {
	public String versionName;
	public String versionId;
}
