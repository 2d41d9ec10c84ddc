/*
 * Lets the Back key close the settings screen while its loading dialog is up, by dismissing the
 * dialog and finishing the screen.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SettingKeyListener implements DialogInterface.OnKeyListener {

    final SettingActivity activity;

    SettingKeyListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys and the Back key-down return false so the dialog handles them; returning true
        // consumes the release.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        // Back, once released, closes the screen.
        activity.loadingDialog.dismiss();
        activity.finish();
        return true;
    }

}
