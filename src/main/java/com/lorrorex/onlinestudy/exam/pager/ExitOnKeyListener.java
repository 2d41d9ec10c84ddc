package com.lorrorex.onlinestudy.exam.pager;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 加载对话框监听按键，关闭页面
 */
final class ExitOnKeyListener implements DialogInterface.OnKeyListener{
	
	final ExamPagerFragment owner;
	ExitOnKeyListener(ExamPagerFragment owner){
		this.owner = owner;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
			return false;
		}
		// Back, once released, closes the loading dialog and the page; other keys go on to the
		// dialog.
		owner.loadingDialog.dismiss();
		owner.getActivity().finish();
		return true;
	}
}
