package com.lorrorex.onlinestudy.activity.adduser;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SchoolKeyListener implements DialogInterface.OnKeyListener {
	final SchoolActivity activity;
	SchoolKeyListener(SchoolActivity schoolActivity) {
		this.activity = schoolActivity;
	}

	@Override
	public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
		if (arg1 != KeyEvent.KEYCODE_BACK || arg2.getAction() != KeyEvent.ACTION_UP) {
			return false;
		}
		activity.loadingDialog.dismiss();
		activity.finish();
		return true;
	}

}
