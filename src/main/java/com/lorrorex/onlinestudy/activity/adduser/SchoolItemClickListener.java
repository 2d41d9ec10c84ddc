/*
 * Returns the tapped school to the calling screen. It records the school id in the shared
 * registration bean, then finishes with result code 100 and the school name in the "schoolName"
 * extra.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.onlinestudy.config.AppState;

final class SchoolItemClickListener implements AdapterView.OnItemClickListener {
	final SchoolActivity activity;

	SchoolItemClickListener(SchoolActivity schoolActivity) {
		this.activity = schoolActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes schools directly, which is valid because loadSchools keeps the list and
		// the adapter in step.
		activity.schoolNameEdit.setText(activity.schools
				.get(position).schoolName);
		Intent schoolSearch = new Intent(activity, MoreInfoActivity.class);
		schoolSearch.putExtra("schoolName",
				activity.schools.get(position).schoolName);
		AppState.registerBean.school = activity.schools
				.get(position).schoolId;
		activity.setResult(100, schoolSearch);
		activity.finish();
	}
}
