package com.lorrorex.onlinestudy.activity.exam;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class RecordKeyListener implements DialogInterface.OnKeyListener {

    final ExamRecordActivity activity;

    RecordKeyListener(ExamRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Back, once released, closes the loading dialog and the activity; other keys go on to the
     * dialog.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }

}
