/*
 * Key listener for the analysis screen's dialogs. Releasing Back closes the loading dialog and
 * finishes ExploreActivity; any other key, or the key-down, is passed on by returning false.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager.analyze;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExploreExitListener implements DialogInterface.OnKeyListener {
    final ExploreActivity activity;

    ExploreExitListener(ExploreActivity activity) {
        this.activity = activity;
    }

    /**
     * Back, once released, closes loading and leaves the screen.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        activity.loadingDialog.dismiss();
        activity.finish();
        // Consuming the release keeps the dialog from also treating it as its own Back press.
        return true;
    }
}
