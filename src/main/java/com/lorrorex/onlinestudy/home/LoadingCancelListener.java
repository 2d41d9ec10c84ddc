package com.lorrorex.onlinestudy.home;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LoadingCancelListener implements DialogInterface.OnKeyListener {

	final TaskBoxFragment fragment;

	LoadingCancelListener(TaskBoxFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Any key event closes the dialog and finishes the screen. Returning true consumes the event.
	 */
	public boolean onKey(DialogInterface dialogInterface, int i,KeyEvent keyEvent) {
		fragment.loadingDialog.dismiss();
		fragment.getActivity().finish();
		return true;
	}
}
