/*
 * Returns the tapped textbook version to the calling screen: its name and id go into the "v_name"
 * and "v_id" extras with result code 100, and the picker then finishes.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class VersionItemClickListener implements AdapterView.OnItemClickListener {

    final VersionActivity activity;

    VersionItemClickListener(VersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // TextBookActivity only labels the result Intent; setResult does not start it, and the
        // caller reads the extras from its activity result.
        Intent data = new Intent(activity, TextBookActivity.class);
        data.putExtra("v_name", activity.versions.get(position).versionName);
        data.putExtra("v_id", activity.versions.get(position).versionId);
        activity.setResult(100, data);
        activity.finish();
    }
}
