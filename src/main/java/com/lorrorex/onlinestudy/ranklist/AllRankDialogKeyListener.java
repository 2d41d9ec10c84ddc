/*
 * When Back is released while the loading dialog is up, closes both the dialog and the whole
 * screen, so Back leaves the rank list instead of only hiding the spinner.
 */
package com.lorrorex.onlinestudy.ranklist;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 对话框的按键监听器
 */
final class AllRankDialogKeyListener implements DialogInterface.OnKeyListener {
    final AllRankListFragment fragment;

    AllRankDialogKeyListener(AllRankListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Back, once released, dismisses the dialog and calls finish(); other keys go on to the
     * dialog.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back's key-down is passed on. Acting only on ACTION_UP runs the exit once per press.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        fragment.dialog.dismiss();
        fragment.getActivity().finish();
        return true;
    }
}
