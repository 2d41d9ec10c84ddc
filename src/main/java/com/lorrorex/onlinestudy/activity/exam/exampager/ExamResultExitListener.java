/*
 * Lets a released Back key close the result screen while one of its dialogs has focus. Key-down
 * events and every other key return false, so the dialog handles them as usual.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExamResultExitListener implements DialogInterface.OnKeyListener {
    final ExamResultActivity activity;

    ExamResultExitListener(ExamResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Back, once released, dismisses loading and closes the result screen.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        activity.loadingDialog.dismiss();
        activity.finish();
        // Returning true marks the release as handled, so the dialog does not process it again.
        return true;
    }
}
