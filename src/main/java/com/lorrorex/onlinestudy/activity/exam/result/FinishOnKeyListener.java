package com.lorrorex.onlinestudy.activity.exam.result;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Returning true consumes every key event, so any key press closes the activity, not only Back.
 */
final class FinishOnKeyListener implements DialogInterface.OnKeyListener{

    final ExamParserActivity activity;

    FinishOnKeyListener(ExamParserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }

}
