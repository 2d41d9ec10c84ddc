package com.lorrorex.onlinestudy.ranklist;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 对话框的按键监听器
 */
final class DialogKeyListener implements DialogInterface.OnKeyListener {
    final RankListFragment fragment;

    DialogKeyListener(RankListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every key event, not only back, dismisses the dialog and calls finish(). Returning true
     * consumes the key.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        fragment.dialog.dismiss();
        fragment.getActivity().finish();
        return true;
    }
}
