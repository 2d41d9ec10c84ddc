/*
 * Runs the code-entry countdown off the main thread, posting one label per second to
 * activity.resendTimer and finally the resend label that lets the bottom button request a new
 * code.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.os.Message;
import android.os.SystemClock;

final class ConfirmCodeCountdownThread extends Thread {

    final ConfirmCodeActivity activity;

    ConfirmCodeCountdownThread(ConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        int num = 90;
        // Counts from 90 down to 1, so the first label is "提交验证码 90 秒"; a destroyed activity stops
        // the loop early, but the final label is still posted.
        while (num > 0 && !activity.destroyed) {
            Message msg = Message.obtain();
            msg.obj = "提交验证码 " + num + " 秒";
            activity.resendTimer.sendMessage(msg);
            num--;
            SystemClock.sleep(1000);
        }
        Message msg = Message.obtain();
        msg.obj = "重新获取验证码";
        activity.resendTimer.sendMessage(msg);
    }
}
