/*
 * Key listener that TaskBoxFragment.initLoadingDialog attaches to its loading dialog, so back
 * leaves the whole screen rather than only closing the dialog.
 */
package com.lorrorex.onlinestudy.home;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LoadingCancelListener implements DialogInterface.OnKeyListener {

	final TaskBoxFragment fragment;

	LoadingCancelListener(TaskBoxFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Back, once released, closes the dialog and finishes the screen.
	 */
	public boolean onKey(DialogInterface dialogInterface, int keyCode,KeyEvent keyEvent) {
		// Returning false for other keys and for the key-down event leaves them to the dialog, and
		// acting only on release means one back press acts once.
		if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
			return false;
		}
		fragment.loadingDialog.dismiss();
		fragment.getActivity().finish();
		return true;
	}
}
