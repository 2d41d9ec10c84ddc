package com.lorrorex.onlinestudy.activity.exam.exampager.check;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CheckDetailDismissListener implements DialogInterface.OnKeyListener {

	final CheckDetailActivity activity;

	CheckDetailDismissListener(CheckDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Back, once released, on the network dialog closes it and finishes the activity; other keys
	 * go on to the dialog.
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
			return false;
		}

		activity.openNetDialog.dismiss();
		activity.finish();
		return true;

	}

}
