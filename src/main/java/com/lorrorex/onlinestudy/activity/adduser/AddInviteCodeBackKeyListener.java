package com.lorrorex.onlinestudy.activity.adduser;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class AddInviteCodeBackKeyListener implements DialogInterface.OnKeyListener {

    final AddInviteCode activity;

    AddInviteCodeBackKeyListener(AddInviteCode activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }
}
