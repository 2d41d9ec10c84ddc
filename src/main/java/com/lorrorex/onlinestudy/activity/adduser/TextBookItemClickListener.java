/*
 * Opens VersionActivity for the tapped subject, passing its subjectId and subjectName. It
 * remembers the row in selectedIndex so the returned version is attached to that subject.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class TextBookItemClickListener implements AdapterView.OnItemClickListener {
	final TextBookActivity activity;

	TextBookItemClickListener(TextBookActivity textBookActivity) {
		activity = textBookActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedIndex = position;
		Intent intent = new Intent(activity, VersionActivity.class);
		intent.putExtra("subjectId",
				activity.textBooks.get(position).subjectId);
		intent.putExtra("s_name",
				activity.textBooks.get(position).subjectName);
		// Started for a result using requestCode, which TextBookActivity.onActivityResult matches
		// against.
		activity.startActivityForResult(intent, activity.requestCode);
	}
}
