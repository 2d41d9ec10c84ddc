/*
 * Handles every tappable item on MineFragment, with each instance bound to the one action string
 * that bindClicks passes in: the avatar label or a row's resource name. Clicks open the matching
 * screen, start sharing, or build the quit dialog. All of them are refused while the stored user
 * id is still the default.
 */
package com.lorrorex.onlinestudy.home;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.mine.BigHeadActivity;
import com.lorrorex.onlinestudy.activity.mine.RankListActivity;
import com.lorrorex.onlinestudy.activity.mine.SuggestSubmitActivity;
import com.lorrorex.onlinestudy.activity.mine.SysMsgActivity;
import com.lorrorex.onlinestudy.activity.mine.UpdateAppActivity;
import com.lorrorex.onlinestudy.activity.mine.UserManActivity;
import com.lorrorex.onlinestudy.config.UserPrefs;

import github.toolkit.util.ToastUtil;

final class MineClickListener implements OnClickListener {
    final MineFragment fragment;
    private String action;

    public MineClickListener(MineFragment fragment, String action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // getUserId falls back to the default id when none is stored, so a signed-out or
        // unregistered user only gets a toast asking them to register.
        if (UserPrefs.getDefaultUserId().equalsIgnoreCase(UserPrefs.getUserId())) {
            ToastUtil.showLong(fragment.getActivity(), "注册再使用！");
            return;
        }
        // These are separate ifs, but each instance carries one action string, so at most one
        // branch runs.
        if ("查看大头像".equals(action)) {
            // With no avatar URL the profile management screen opens instead of the large-avatar
            // view.
            if (TextUtils.isEmpty(fragment.avatarUrl)) {
                Intent intent = new Intent(fragment.getActivity(), UserManActivity.class);
                fragment.startActivity(intent);
            } else {
                Intent intent = new Intent(fragment.getActivity(), BigHeadActivity.class);
                intent.putExtra("urlUserPoto", fragment.avatarUrl);
                fragment.startActivity(intent);
            }
        }
        if ("rl_mine_kind1_row2".equals(action)) {
            Intent intent = new Intent(fragment.getActivity(), RankListActivity.class);
            fragment.startActivity(intent);
        }
        if ("rl_mine_kind1_row3".equals(action)) {
            // The share content comes from the userInfo JSON held by the fragment.
            fragment.showShareDialog();
        }
        if ("rl_mine_kind1_row4".equals(action)) {
            Intent intent = new Intent(fragment.getActivity(), SysMsgActivity.class);
            fragment.startActivity(intent);
        }
        if ("rl_mine_kind1_row5".equals(action)) {
            Intent intent = new Intent(fragment.getActivity(), UserManActivity.class);
            fragment.startActivity(intent);
        }
        if ("rl_mine_kind1_row6".equals(action)) {
            Intent intent = new Intent(fragment.getActivity(), SuggestSubmitActivity.class);
            fragment.startActivity(intent);
        }
        if ("rl_mine_kind1_row7".equals(action)) {
            Intent intent = new Intent(fragment.getActivity(), UpdateAppActivity.class);
            // The extra is attached before the check, but the activity starts only when a new-app
            // URL is known; otherwise a toast says the app is already up to date.
            intent.putExtra("newAppUrl", fragment.newAppUrl);
            if (!TextUtils.isEmpty(fragment.newAppUrl)) {
                fragment.startActivity(intent);
            } else {
                ToastUtil.showLong(fragment.getActivity(), "太赞了，已是最新版");
            }
        }
        if ("rl_mine_kind1_row8".equals(action)) {
            // A new dialog is built on every tap and stored in fragment.logoutDialog, which
            // DialogButtonListener dismisses from either button.
            fragment.logoutDialog = new Dialog(fragment.getActivity(), R.style.dialog_quit);
            fragment.logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_dialog_quit, null);
            fragment.logoutDialog.setContentView(view);
            view.findViewById(R.id.tv_dailogQuit_quit).setOnClickListener(new DialogButtonListener(fragment, "退出"));
            view.findViewById(R.id.tv_dailogQuit_cancle).setOnClickListener(new DialogButtonListener(fragment, "取消退出"));
            fragment.logoutDialog.show();
        }
    }
}
