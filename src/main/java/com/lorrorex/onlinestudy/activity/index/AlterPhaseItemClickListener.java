/*
 * Handles a tap on a phase row by sending that phase's id and name back to the calling screen and
 * closing the picker.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.onlinestudy.activity.adduser.MoreInfoActivity;

final class AlterPhaseItemClickListener implements AdapterView.OnItemClickListener {

    final AlterPhaseActivity activity;

    AlterPhaseItemClickListener(final AlterPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes activity.phases directly, so that list must be in the same
        // order as the rows shown; the caller reads result code 100 with the extras phaseId and
        // phaseName.
        Intent resultIntent = new Intent(activity.context, MoreInfoActivity.class);
        resultIntent.putExtra("phaseId", activity.phases.get(position).rangeId);
        resultIntent.putExtra("phaseName", activity.phases.get(position).rangeName);
        activity.setResult(100, resultIntent);
        activity.finish();
    }
}
