/*
 * Saves the tapped phase's rangeId as the registration phaseId and opens MoreInfoActivity.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.onlinestudy.config.AppState;

final class StageItemClickListener implements AdapterView.OnItemClickListener {
	final StageActivity activity;

	StageItemClickListener(StageActivity stageActivity) {
		this.activity = stageActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent moreInfoIntent = new Intent(activity, MoreInfoActivity.class);
		AppState.registerBean.phaseId = activity.phases
				.get(position).rangeId;

		// The phase name extra depends only on position. Row 0 gets "中考", row 1 gets "高考", and any
		// later row sends no phaseName at all.
		if (position == 0) {
			moreInfoIntent.putExtra("phaseName", "中考");
		} else if (position == 1) {
			moreInfoIntent.putExtra("phaseName", "高考");
		}
		activity.startActivity(moreInfoIntent);

	}
}
