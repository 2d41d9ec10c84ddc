package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CheckCompactExitListener implements DialogInterface.OnKeyListener {
    final CheckCompactActivity activity;

    CheckCompactExitListener(CheckCompactActivity activity) {
        this.activity = activity;
    }

    /**
     * Back, once released, closes the loading dialog and the whole screen; other keys go on to the
     * dialog.
     */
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
