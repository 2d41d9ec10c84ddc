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
		// Any key ends the page: the dialog and the activity both close, and the event is
		// consumed.
		fragment.loadingDialog.dismiss();
		fragment.getActivity().finish();
		return true;
	}
}
