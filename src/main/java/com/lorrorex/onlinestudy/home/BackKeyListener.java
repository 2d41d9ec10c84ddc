/*
 * Handles keys on MineFragment's loading dialog: releasing the back key closes the dialog and
 * finishes the hosting activity.
 */
package com.lorrorex.onlinestudy.home;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class BackKeyListener implements OnKeyListener {
    final MineFragment fragment;

    BackKeyListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key-down events and other keys return false, so the dialog's default handling still
        // applies; acting only on ACTION_UP makes one press run this once.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        fragment.loadingDialog.dismiss();
        fragment.getActivity().finish();
        return true;
    }
}
