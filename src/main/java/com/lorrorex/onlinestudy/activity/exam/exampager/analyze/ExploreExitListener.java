package com.lorrorex.onlinestudy.activity.exam.exampager.analyze;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExploreExitListener implements DialogInterface.OnKeyListener {
    final ExploreActivity activity;

    ExploreExitListener(ExploreActivity activity) {
        this.activity = activity;
    }

    /**
     * Consumes every key event, so any key closes loading and leaves the screen.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }
}
