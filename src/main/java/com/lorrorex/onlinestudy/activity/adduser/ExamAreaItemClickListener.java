/*
 * Returns the tapped area to the calling screen: its areaId is written straight into the shared
 * AppState.registerBean, and its name goes back under the "examType" extra with result code 102.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.onlinestudy.config.AppState;

final class ExamAreaItemClickListener implements AdapterView.OnItemClickListener {

    final ExamAreaActivity activity;

    ExamAreaItemClickListener(ExamAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String name = activity.cities.get(position).name;
        AppState.registerBean.areaId = activity.cities.get(position).areaId;

        // MoreInfoActivity is only named in the result Intent; setResult does not start it, and
        // the caller reads the extra from its activity result.
        Intent i = new Intent(activity, MoreInfoActivity.class);
        i.putExtra("examType", name);
        activity.setResult(102, i);
        activity.finish();
    }
}
