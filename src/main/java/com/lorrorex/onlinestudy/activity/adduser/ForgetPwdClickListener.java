/*
 * Starts the password-reset flow: on "下一步" the typed phone number is checked with Validator and,
 * if valid, passed as the "phone" extra to GetCodeActivity, which handles the SMS code.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.view.View;

import com.lorrorex.onlinestudy.parser.Validator;

import github.toolkit.util.ToastUtil;

final class ForgetPwdClickListener implements View.OnClickListener {

    final ForgetPwdActivity activity;
    private String action;

    public ForgetPwdClickListener(ForgetPwdActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if ("下一步".equals(action)) {
            // An invalid number only shows a toast and keeps the user on this screen; any other
            // action label does nothing.
            if (!Validator.isPhoneNumber(activity.phoneEdit.getText().toString())) {
                ToastUtil.showShort(activity.context, "非法手机号");
            } else {
                Intent codeIntent = new Intent(activity.context, GetCodeActivity.class);
                codeIntent.putExtra("phone", activity.phoneEdit.getText().toString());
                activity.startActivity(codeIntent);
            }
        }
    }
}
