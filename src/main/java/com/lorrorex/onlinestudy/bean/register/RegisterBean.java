/*
 * Collects the choices made on the registration screens. TextBookLoadTask and VersionLoadTask read
 * phaseId from AppState.registerBean.
 */
package com.lorrorex.onlinestudy.bean.register;

public class RegisterBean {
	public String areaId;
	public String phaseId;
	public String nickname;
	public String phone;
	public String userName;
	public String password;
	public String role;
	public String school;
	public String examTime;
	public String version;
	public SubjectBean subject;
}
