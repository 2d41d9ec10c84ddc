package com.lorrorex.onlinestudy.activity.adduser;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ConfirmCodeBackKeyListener implements DialogInterface.OnKeyListener {

    final ConfirmCodeActivity activity;

    ConfirmCodeBackKeyListener(ConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }
}
