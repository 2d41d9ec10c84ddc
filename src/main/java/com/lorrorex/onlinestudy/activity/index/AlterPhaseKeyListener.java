package com.lorrorex.onlinestudy.activity.index;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class AlterPhaseKeyListener implements DialogInterface.OnKeyListener {

    final AlterPhaseActivity activity;

    AlterPhaseKeyListener(final AlterPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Any key, back included, closes the screen; returning true consumes the event.
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }

}
