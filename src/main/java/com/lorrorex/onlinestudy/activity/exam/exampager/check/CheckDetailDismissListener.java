package com.lorrorex.onlinestudy.activity.exam.exampager.check;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CheckDetailDismissListener implements DialogInterface.OnKeyListener {

	final CheckDetailActivity activity;

	CheckDetailDismissListener(CheckDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any key event on the network dialog, not only back, closes it and finishes the activity;
	 * true consumes the event.
	 */
	@Override
	public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {

		activity.openNetDialog.dismiss();
		activity.finish();
		return true;

	}

}
