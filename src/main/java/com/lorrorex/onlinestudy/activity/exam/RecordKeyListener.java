package com.lorrorex.onlinestudy.activity.exam;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class RecordKeyListener implements DialogInterface.OnKeyListener {

    final ExamRecordActivity activity;

    RecordKeyListener(ExamRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Any key, not only back, closes the loading dialog and the activity. Returning true consumes
     * it.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }

}
