/*
 * Handles a tap on a school search result by putting its name in the search box, sending the
 * school's name and id back with result code 101, and closing the screen.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AlterSchoolItemClickListener implements AdapterView.OnItemClickListener {

    final AlterSchoolActivity activity;

    AlterSchoolItemClickListener(final AlterSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.searchEdit.setText(activity.schools.get(position).schoolName);
        // The class set on this Intent does not decide where the result goes; setResult returns it
        // to whichever activity started this one for a result, and the position indexes
        // activity.schools.
        Intent resultIntent = new Intent(activity, SettingActivity.class);
        resultIntent.putExtra("schoolName", activity.schools.get(position).schoolName);
        resultIntent.putExtra("schoolId", activity.schools.get(position).schoolId);
        activity.setResult(101, resultIntent);
        activity.finish();
    }
}
