/*
 * Routes the confirm-code screen's buttons by the action label they were built with: "下一步" opens
 * AddInviteCode, and the bottom button either submits the typed code or requests a new one.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.view.View;

import cn.smssdk.SMSSDK;

final class ConfirmCodeClickListener implements View.OnClickListener {

    final ConfirmCodeActivity activity;
    private final String action;

    public ConfirmCodeClickListener(ConfirmCodeActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if ("下一步".equals(this.action)) {
            Intent inviteIntent = new Intent(activity.context, AddInviteCode.class);
            activity.startActivity(inviteIntent);
        }
        if ("底部按钮".equals(this.action)) {
            // The button label is the only state used: ConfirmCodeCountdownThread leaves the
            // resend label when its countdown ends, so any other label means a code is pending and
            // gets submitted, while the resend label sends a new code and starts a fresh 90-second
            // countdown.
            if (!"重新获取验证码".equals(activity.reSendView.getText().toString())) {
                SMSSDK.submitVerificationCode("86", activity.phone, activity.phoneCodeEdit.getText().toString());
            } else {
                SMSSDK.getVerificationCode("86", activity.phone);
                ConfirmCodeCountdownThread countdown = new ConfirmCodeCountdownThread(activity);
                countdown.start();
            }
        }
    }
}
