/*
 * Repacks each SMS SDK callback into a Message, with event in arg1, result in arg2 and data in
 * obj, and sends it to activity.smsHandler so ConfirmCodeHandler deals with it on that handler's
 * thread rather than the SDK's.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.os.Message;

import cn.smssdk.EventHandler;

final class ConfirmCodeEventHandler extends EventHandler {

    final ConfirmCodeActivity activity;

    ConfirmCodeEventHandler(ConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        super.afterEvent(event, result, data);
        Message msg = new Message();
        msg.arg1 = event;
        msg.arg2 = result;
        msg.obj = data;
        activity.smsHandler.sendMessage(msg);
    }

    @Override
    public void beforeEvent(int event, Object data) {
        super.beforeEvent(event, data);
    }
}
