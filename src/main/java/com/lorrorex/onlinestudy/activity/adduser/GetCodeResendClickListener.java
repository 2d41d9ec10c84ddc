/*
 * Drives the code screen's bottom button by its current label, which GetCodeCountdownThread keeps
 * updated.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.view.View;

import cn.smssdk.SMSSDK;

final class GetCodeResendClickListener implements View.OnClickListener {

    final GetCodeActivity activity;
    private final String action;

    public GetCodeResendClickListener(GetCodeActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if ("底部按钮".equals(this.action)) {
            // While a countdown label shows, a tap submits the typed code; once the resend label
            // is back, a tap requests a new code and starts a fresh 90-second countdown.
            if (!"重新获取验证码".equals(activity.reSendView.getText().toString())) {
                SMSSDK.submitVerificationCode("86", activity.phone, activity.phoneCodeEdit.getText().toString());
            } else {
                SMSSDK.getVerificationCode("86", activity.phone);
                GetCodeCountdownThread countdown = new GetCodeCountdownThread(activity);
                countdown.start();
            }
        }
    }
}
