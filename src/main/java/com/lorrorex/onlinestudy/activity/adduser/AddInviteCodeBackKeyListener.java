/*
 * Lets the back key abandon the invite-code screen while its loading dialog is up: the dialog is
 * dismissed first, then the activity finishes.
 */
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
        // Only the back-key release is consumed; the press and other keys return false and get the
        // dialog's default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }
}
