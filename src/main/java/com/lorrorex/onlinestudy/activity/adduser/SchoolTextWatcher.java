/*
 * Watches the school search box and starts a new SchoolSearchTask with the box's whole current
 * text after every edit. The two other callbacks do nothing.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the schools again each time the name in the search box changes.
 */
final class SchoolTextWatcher implements TextWatcher {
	final SchoolActivity activity;

	SchoolTextWatcher(SchoolActivity activity) {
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
		// Every edit starts its own task, including one that empties the box.
		new SchoolSearchTask(activity, s.toString()).execute();
	}
}
