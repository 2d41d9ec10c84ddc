package com.lorrorex.onlinestudy.activity.adduser;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LoginBackKeyListener implements DialogInterface.OnKeyListener {

    final LoginActivity activity;

    LoginBackKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }
}
