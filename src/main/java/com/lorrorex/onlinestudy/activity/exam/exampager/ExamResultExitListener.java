package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExamResultExitListener implements DialogInterface.OnKeyListener {
    final ExamResultActivity activity;

    ExamResultExitListener(ExamResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Consumes every key event, so any key dismisses loading and closes the result screen.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }
}
