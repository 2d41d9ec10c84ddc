package com.lorrorex.onlinestudy.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExitKeyListener implements DialogInterface.OnKeyListener {
    final IndexActivity activity;

    ExitKeyListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        // Back, once released, closes both dialogs and finishes the activity; other keys go on to
        // the dialog.
        activity.netDialog.dismiss();
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }
}
