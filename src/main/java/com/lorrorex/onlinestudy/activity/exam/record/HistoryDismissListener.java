package com.lorrorex.onlinestudy.activity.exam.record;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class HistoryDismissListener implements DialogInterface.OnKeyListener {

	final HistoryCompactActivity activity;

	HistoryDismissListener(HistoryCompactActivity activity) {
		this.activity = activity;
	}

	/**
	 * Attached to both dialogs. Back, once released, closes the loading dialog and finishes the activity.
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
			return false;
		}
		activity.loadingDialog.dismiss();
		activity.finish();
		return true;

	}

}
