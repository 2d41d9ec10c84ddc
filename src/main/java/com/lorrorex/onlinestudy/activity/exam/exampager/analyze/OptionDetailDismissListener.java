package com.lorrorex.onlinestudy.activity.exam.exampager.analyze;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back, once released, on the loading dialog dismisses it and finishes the activity; other keys
 * go on to the dialog.
 */
final class OptionDetailDismissListener implements
		DialogInterface.OnKeyListener {

	final OptionDetailActivty activity;

	OptionDetailDismissListener(OptionDetailActivty optionDetailActivty) {
		this.activity = optionDetailActivty;
	}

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
