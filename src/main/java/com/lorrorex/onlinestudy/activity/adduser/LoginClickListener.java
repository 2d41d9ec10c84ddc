/*
 * Routes the login screen's buttons by action label: "登陆" starts LoginTask once phone and password
 * are both filled in, and "忘记密码" forwards the typed phone number to ForgetPwdActivity.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import github.toolkit.util.ToastUtil;

final class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;
    private String action;


    public LoginClickListener(LoginActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // If either field is empty, the tap shows no message and starts nothing.
        if ("登陆".equals(action)) {
            if (TextUtils.isEmpty(activity.phoneEdit.getText()
                    .toString())
                    || TextUtils.isEmpty(activity.pwdEdit
                    .getText().toString())) {

            } else {
                new LoginTask(activity).execute();
            }
        }
        if ("忘记密码".equals(action)) {
            // Only emptiness is checked here; the number's format is checked by
            // ForgetPwdClickListener before any code is sent.
            if (TextUtils.isEmpty(activity.phoneEdit.getText().toString())) {
                ToastUtil.showShort(activity.context, "非法手机号");
            } else {
                Intent forgetIntent = new Intent(activity.context,
                        ForgetPwdActivity.class);
                forgetIntent.putExtra("phone", activity.phoneEdit
                        .getText().toString());
                activity.startActivity(forgetIntent);
            }
        }
    }
}
