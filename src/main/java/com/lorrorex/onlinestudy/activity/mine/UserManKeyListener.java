/*
 * Finishes the user-management screen and its loading dialog once Back is released while that
 * dialog is focused.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class UserManKeyListener implements DialogInterface.OnKeyListener {

    final UserManActivity activity ;

    UserManKeyListener(UserManActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The key-down and all other keys return false and stay with the dialog.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }
}
