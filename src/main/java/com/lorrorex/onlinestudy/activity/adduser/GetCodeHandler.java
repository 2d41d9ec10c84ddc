/*
 * Acts on SMS SDK outcomes in the reset-password flow: a verified code opens ResetPwdActivity with
 * the same phone number, a sent code only shows a toast, and every failure is shown as a wrong
 * code and logged.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import github.caiyanglib.logging.Logger;
import github.toolkit.util.ToastUtil;

@SuppressLint("HandlerLeak")
final class GetCodeHandler extends Handler {

    final GetCodeActivity activity;

    GetCodeHandler(GetCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;
        // result -1: SMS call completed; event 3: code verified, event 2: code sent
        if (result == -1) {
            if (event == 3) {
                ToastUtil.showLong(activity.context, "验证通过");
                // This activity is not finished, so pressing back in ResetPwdActivity returns to
                // the code screen.
                Intent forgetIntentGo = new Intent(activity.context,
                        ResetPwdActivity.class);
                forgetIntentGo.putExtra("phone", activity.phone);
                activity.startActivity(forgetIntentGo);
            } else if (event == 2) {
                ToastUtil.showShort(activity, "验证码已经发送");
            }
        } else {
            // Any result other than -1, from sending or from verifying, ends here; data is cast to
            // Throwable to print its stack trace.
            ToastUtil.showShort(activity, "验证码错误");
            ((Throwable) data).printStackTrace();
            Logger.logError("有异常：" + data);
        }
    }
}
