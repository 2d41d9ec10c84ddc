/*
 * Lets the back key leave the login screen while its loading dialog is showing, dismissing the
 * dialog and then finishing the activity.
 */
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
        // Only the release of back is consumed; the press and all other keys return false for the
        // dialog's normal handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }
}
