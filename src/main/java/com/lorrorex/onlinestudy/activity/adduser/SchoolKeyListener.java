/*
 * When back is released while the loading dialog has focus, closes both the dialog and the whole
 * school screen.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SchoolKeyListener implements DialogInterface.OnKeyListener {
	final SchoolActivity activity;
	SchoolKeyListener(SchoolActivity schoolActivity) {
		this.activity = schoolActivity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Other keys, and the down event of back, return false so the dialog handles them as
		// usual.
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
			return false;
		}
		activity.loadingDialog.dismiss();
		activity.finish();
		return true;
	}

}
