/*
 * Shows the outcome of SMS SDK calls relayed by ConfirmCodeEventHandler: a verified code makes the
 * next button visible, a sent code only shows a toast, and every other result is reported as a
 * wrong code and logged.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorrorex.onlinestudy.R;

import github.caiyanglib.logging.Logger;
import github.toolkit.util.ToastUtil;

@SuppressLint("HandlerLeak")
final class ConfirmCodeHandler extends Handler {

    final ConfirmCodeActivity activity;

    ConfirmCodeHandler(ConfirmCodeActivity activity) {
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
                // Making tv_confirmCode_next visible exposes the "下一步" action handled by
                // ConfirmCodeClickListener; a successful result with any other event changes
                // nothing.
                activity.findViewById(R.id.tv_confirmCode_next).setVisibility(View.VISIBLE);
                ToastUtil.showLong(activity.context, "验证通过，请点击下一步");
            } else if (event == 2) {
                ToastUtil.showShort(activity, "验证码已经发送");
            }
        } else {
            // Any result other than -1 ends here, whether sending or verifying failed; data is
            // cast to Throwable for the stack trace.
            ToastUtil.showShort(activity, "验证码错误");
            ((Throwable) data).printStackTrace();
            Logger.logError("有异常：" + data);
        }
    }
}
