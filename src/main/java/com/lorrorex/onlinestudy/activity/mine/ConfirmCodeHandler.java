/*
 * Reacts to SMS verification results on the handler's thread. A successful code submission starts
 * the phone-number upload task, and a successful send only shows a toast. Any other result shows
 * an error toast and logs the payload.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
final class ConfirmCodeHandler extends Handler {

    final ConfirmCodeActivity activity ;

    ConfirmCodeHandler(ConfirmCodeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        //type为2点击的是 发送验证码按钮，3是提交验证码
        final int type = msg.arg1;
        // result 为 -1 表示成功
        final int result = msg.arg2;
        // On a non-success result the payload is cast to Throwable so its stack trace can be
        // printed before it is logged.
        final Object data = msg.obj;
        if (result == -1) { // 发送信息处理
            if (type == 3) {
                github.toolkit.util.ToastUtil.showShort(activity.context, "验证通过");
                // From here the upload task drives the rest of the flow: it shows the loading
                // dialog, and when it finishes it moves on to the user-management screen.
                ConfirmCodeUploadTask confirmCodeUploadTask = new ConfirmCodeUploadTask(activity);
                confirmCodeUploadTask.execute();
            } else if (type == 2) {
                github.toolkit.util.ToastUtil.showShort(activity, "验证码已经发送");
            }
        } else {
            github.toolkit.util.ToastUtil.showShort(activity, "验证码错误");
            ((Throwable) data).printStackTrace();
            github.caiyanglib.logging.Logger.logError("有异常：" + data);
        }
    }
}
