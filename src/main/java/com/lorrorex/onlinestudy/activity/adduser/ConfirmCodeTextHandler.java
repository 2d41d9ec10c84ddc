/*
 * Writes each label posted by ConfirmCodeCountdownThread onto reSendView; the text it leaves is
 * what ConfirmCodeClickListener compares to choose between submitting and resending.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
final class ConfirmCodeTextHandler extends Handler {

    final ConfirmCodeActivity activity;

    ConfirmCodeTextHandler(ConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.reSendView.setText(msg.obj + "");
    }
}
