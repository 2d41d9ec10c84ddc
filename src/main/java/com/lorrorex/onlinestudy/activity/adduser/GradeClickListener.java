/*
 * Saves the phase id for the tapped label to UserPrefs, closes the activity's phaseDialog and
 * opens IndexActivity.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.view.View;

import com.lorrorex.onlinestudy.activity.IndexActivity;
import com.lorrorex.onlinestudy.config.UserPrefs;

final class GradeClickListener implements android.view.View.OnClickListener {
	final LoginManActivity activity;
	private String grade;

	public GradeClickListener(LoginManActivity loginManActivity, String grade) {
		activity = loginManActivity;
		this.grade = grade;
	}

	public void onClick(View v) {
		// A label other than "中考" ("1") or "高考" ("2") keeps the empty string, and that empty
		// string is saved too.
		String strGrade = "";
		if ("中考".equals(grade)) {
			strGrade = "1";
		} else if ("高考".equals(grade)) {
			strGrade = "2";
		}

		UserPrefs.setPhaseId(strGrade);
		activity.phaseDialog.dismiss();

		Intent intent = new Intent(activity, IndexActivity.class);
		activity.startActivity(intent);
	}
}
