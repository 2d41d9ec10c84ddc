/*
 * Shared Back-key handler that ExamParserActivity installs on both its no-network dialog and its
 * loading dialog, so Back ends the screen from either one.
 */
package com.lorrorex.onlinestudy.activity.exam.result;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back, once released, closes the activity; other keys go on to the dialog.
 */
final class FinishOnKeyListener implements DialogInterface.OnKeyListener{

    final ExamParserActivity activity;

    FinishOnKeyListener(ExamParserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key-down events and other keys return false, so the dialog handles them itself and Back
        // acts only once, on release.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        // Only the loading dialog is dismissed here, even when the key came from the no-network
        // dialog, before the activity is finished.
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }

}
