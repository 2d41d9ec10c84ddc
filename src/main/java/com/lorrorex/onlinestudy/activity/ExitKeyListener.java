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
        // Any key on the dialog, not only back, closes both dialogs and finishes the activity;
        // returning true consumes the event.
        activity.netDialog.dismiss();
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }
}
