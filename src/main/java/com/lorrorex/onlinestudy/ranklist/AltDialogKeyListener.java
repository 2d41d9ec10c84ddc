package com.lorrorex.onlinestudy.ranklist;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 对话框的按键监听器
 */
final class AltDialogKeyListener implements DialogInterface.OnKeyListener {
    final RankListAltFragment fragment;

    AltDialogKeyListener(RankListAltFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every key event, not only back, dismisses the dialog and calls finish(). Returning true
     * consumes the key event.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        fragment.dialog.dismiss();
        fragment.getActivity().finish();
        return true;
    }
}
