/*
 * Checks the reset screen's passwords when the next button is pressed, and starts ResetPwdTask
 * only when both checks pass.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.view.View;

import com.lorrorex.onlinestudy.parser.Validator;

import github.toolkit.util.ToastUtil;

final class ResetPwdClickListener implements View.OnClickListener {
    final ResetPwdActivity activity;
    private String action;

    public ResetPwdClickListener(ResetPwdActivity resetPwdActivity, String action) {
        activity = resetPwdActivity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if ("下一步".equals(action)) {
            String pwdEditString = activity.passwordEdit.getText().toString();
            // The first entry must pass Validator.isValidUsername. If it fails, a toast is shown
            // and the method stops before the match check.
            boolean validPwd = Validator.isValidUsername(pwdEditString);
            if (!validPwd) {
                ToastUtil.showShort(activity, "非法密码");
                return;
            }
            if (!activity.passwordConfirmEdit.getText().toString()
                    .equals(activity.passwordEdit.getText().toString())) {
                ToastUtil.showShort(activity, "两次密码输入不一致");
                return;
            }
            // Reached only when the entry is valid and the confirmation matches it exactly, for
            // example "abc123" typed twice.
            new ResetPwdTask(activity).execute();
        }

    }
}
