package com.lorrorex.onlinestudy.activity.mine;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SysMsgKeyListener implements DialogInterface.OnKeyListener {

    final SysMsgActivity activity ;

    SysMsgKeyListener(SysMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }
}
