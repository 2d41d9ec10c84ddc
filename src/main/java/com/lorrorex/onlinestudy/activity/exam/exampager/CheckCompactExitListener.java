package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CheckCompactExitListener implements DialogInterface.OnKeyListener {
    final CheckCompactActivity activity;

    CheckCompactExitListener(CheckCompactActivity activity) {
        this.activity = activity;
    }

    /**
     * Consumes every key event, back included, so any key closes the loading dialog and the whole
     * screen.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }
}
