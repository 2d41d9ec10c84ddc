/*
 * Copies each countdown message's text onto the resend label, so the worker thread never touches
 * views directly. It runs on the looper of the thread that constructed it.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
final class CountdownHandler extends Handler {

    final ConfirmCodeActivity activity ;

    CountdownHandler(ConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.resendText.setText(msg.obj + "");// 在textview上显示剩余秒数
    }
}
