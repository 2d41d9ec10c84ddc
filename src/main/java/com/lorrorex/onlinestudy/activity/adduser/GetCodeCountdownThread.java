/*
 * Counts down the code-entry window on the reset-password screen, posting a label to
 * activity.resendTimer every second and then the resend label.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.os.Message;
import android.os.SystemClock;

final class GetCodeCountdownThread extends Thread {

    final GetCodeActivity activity;

    GetCodeCountdownThread(GetCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        int num = 90;
        // Labels run from "确认 90" down to "确认 1"; a destroyed activity stops the loop early but
        // still gets the final resend label.
        while (num > 0 && !activity.destroyed) {
            Message msg = Message.obtain();
            msg.obj = "确认 " + num;
            activity.resendTimer.sendMessage(msg);
            num--;
            SystemClock.sleep(1000);
        }
        Message msg = Message.obtain();
        msg.obj = "重新获取验证码";
        activity.resendTimer.sendMessage(msg);
    }
}
