package com.lorrorex.onlinestudy.pager.analyze;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class KeyDismissListener implements DialogInterface.OnKeyListener {
	final AnalyzeFragment fragment;

	KeyDismissListener(AnalyzeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
			return false;
		}
		// Back, once released, ends the page: the dialog and the activity both close; other keys
		// go on to the dialog.
		fragment.loadingDialog.dismiss();
		fragment.getActivity().finish();
		return true;
	}
}
