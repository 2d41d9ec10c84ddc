package com.lorrorex.onlinestudy.activity.exam.exampager.analyze;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Any key event on the loading dialog, not only back, dismisses it and finishes the activity;
 * returning true consumes the event.
 */
final class OptionDetailDismissListener implements
		DialogInterface.OnKeyListener {

	final OptionDetailActivty activity;

	OptionDetailDismissListener(OptionDetailActivty optionDetailActivty) {
		this.activity = optionDetailActivty;
	}

	@Override
	public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
		activity.loadingDialog.dismiss();
		activity.finish();
		return true;
	}

}
