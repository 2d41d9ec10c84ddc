/*
 * Handles taps on the confirm-code screen's bottom button, whose label doubles as its mode: while
 * the countdown label is showing, a tap submits the typed code, and once the label reads the
 * resend text, a tap requests a new SMS code and restarts the countdown.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.view.View;

import cn.smssdk.SMSSDK;

/**
 * 基本点击事件处理
 */
final class ConfirmCodeClickListener implements View.OnClickListener {

    final ConfirmCodeActivity activity ;
    /**
     * Only the bottom-button tag triggers anything; a listener built with any other tag does
     * nothing on click.
     */
    private final String viewTag;

    public ConfirmCodeClickListener(ConfirmCodeActivity activity, String viewTag) {
        this.activity = activity ;
        this.viewTag = viewTag ;
    }

    @Override
    public void onClick(View v) {
        if ("底部按钮".equals(viewTag)) {
            final String buttonText = activity.resendText.getText().toString(); // 获得按钮显示
            if (!"重新获取验证码".equals(buttonText)) {
                SMSSDK.submitVerificationCode("86",activity.phone, activity.codeEditText.getText().toString());
            } else {
                SMSSDK.getVerificationCode("86",activity.phone);
                CountdownThread countDownThread = new CountdownThread(activity);
                countDownThread.start();
            }
        }
    }
}
