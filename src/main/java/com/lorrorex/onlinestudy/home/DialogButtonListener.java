/*
 * Click handler for the quit dialog's two buttons, whose behaviour depends on the action string
 * given at construction; any other string makes clicks do nothing.
 */
package com.lorrorex.onlinestudy.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lorrorex.onlinestudy.activity.adduser.LoginManActivity;
import com.lorrorex.onlinestudy.config.UserPrefs;

final class DialogButtonListener implements OnClickListener {
    final MineFragment fragment;
    private String action;

    public DialogButtonListener(MineFragment fragment, String action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if ("取消退出".equals(action)) {
            fragment.logoutDialog.dismiss();
        } else if ("退出".equals(action)) {
            // After clearLogin the preferences hold only default ids until a new login is saved;
            // this activity is not finished before LoginManActivity starts.
            fragment.logoutDialog.dismiss();
            UserPrefs.clearLogin();
            Intent intent = new Intent(fragment.getActivity(), LoginManActivity.class);
            fragment.startActivity(intent);
        }
    }
}
