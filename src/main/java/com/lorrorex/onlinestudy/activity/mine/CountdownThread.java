/*
 * Background ticker that posts the label 确认 N once a second, counting N down from 90 to 1. It then
 * posts the resend text so the next tap requests a new code.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.os.Message;
import android.os.SystemClock;

final class CountdownThread extends Thread {

    final ConfirmCodeActivity activity ;

    CountdownThread(ConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        int countdown = 90;
        // The loop also stops early once the activity reports it is destroyed, and the final
        // resend message is still sent.
        while (countdown > 0 && !activity.destroyed) { // 通过消息机制——handler在主线程实现UI变化
            Message msg = Message.obtain();
            msg.obj = "确认 " + countdown;
            activity.countdownHandler.sendMessage(msg);
            countdown--;
            SystemClock.sleep(1000);
        }
        Message msg = Message.obtain();
        msg.obj = "重新获取验证码";
        activity.countdownHandler.sendMessage(msg);
    }
}
