/*
 * Watches the school search box on the change-school screen and starts a new SchoolQueryTask with
 * the box's whole text after every edit. The other two callbacks do nothing.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the schools again each time the name in the search box changes.
 */
final class SchoolSearchWatcher implements TextWatcher {

    final AlterSchoolActivity activity;

    SchoolSearchWatcher(AlterSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including one that clears the box, starts its own query task.
        new SchoolQueryTask(activity, s.toString()).execute();
    }
}
