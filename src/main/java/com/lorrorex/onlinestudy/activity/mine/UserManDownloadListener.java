package com.lorrorex.onlinestudy.activity.mine;

import android.view.View;

import com.lorrorex.onlinestudy.config.AppState;

import github.b.a.c.b;
import github.b.a.d.a.d;
import github.b.a.d.h;

final class UserManDownloadListener extends d {
    final UserManActivity activity ;

    UserManDownloadListener(UserManActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
        activity.loadingDialog.show();
    }

    @Override
    public void a(long current, long total, boolean isUploading) {
    }

    @Override
    public void a(b exception, String errormsg) {
        github.caiyanglib.logging.Logger.logError("返回码 = " + errormsg);
        activity.loadingDialog.dismiss();
        github.toolkit.util.ToastUtil.showShort(activity.context,"服务器异常");
        activity.backLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(h responseInfo) {
        github.caiyanglib.logging.Logger.logError("返回码 = " + responseInfo.a);
        activity.loadingDialog.dismiss();
        github.toolkit.util.ToastUtil.showShort(activity.context,"上传成功");
        activity.backLayout.setVisibility(View.VISIBLE);
        AppState.flagSet = true;
    }
}
