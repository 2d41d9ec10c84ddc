/*
 * Handles the user-info upload for UserManActivity. It shows the loading dialog when the request
 * starts. On either outcome it logs the reply, dismisses the dialog, shows a toast and reveals the
 * back layout. Only success sets AppState.userInfoChanged.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.view.View;

import com.lorrorex.onlinestudy.config.AppState;

import github.http.HttpException;
import github.http.RequestCallBack;
import github.http.ResponseInfo;

final class UserManUploadListener extends RequestCallBack {
    final UserManActivity activity ;

    UserManUploadListener(UserManActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog stays up through all progress callbacks until onFailure or onSuccess
        // dismisses it.
        activity.loadingDialog.show();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onFailure(HttpException exception, String errormsg) {
        github.caiyanglib.logging.Logger.logError("返回码 = " + errormsg);
        activity.loadingDialog.dismiss();
        github.toolkit.util.ToastUtil.showShort(activity.context,"服务器异常");
        // The back layout is shown after failure as well as success, so the user can always leave
        // once the request ends.
        activity.backLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        github.caiyanglib.logging.Logger.logError("返回码 = " + responseInfo.result);
        activity.loadingDialog.dismiss();
        github.toolkit.util.ToastUtil.showShort(activity.context,"上传成功");
        activity.backLayout.setVisibility(View.VISIBLE);
        // The flag tells the next user-info load that the data changed.
        AppState.userInfoChanged = true;
    }
}
