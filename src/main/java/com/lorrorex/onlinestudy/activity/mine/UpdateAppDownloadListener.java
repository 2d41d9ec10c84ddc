/*
 * Tracks the new-app APK download through a single notification and hands the finished file to the
 * system installer. onStart builds the notification and gets the manager, and every progress
 * callback republishes the notification. onSuccess or onFailure then ends the update screen.
 * onStart has to run first, because the other callbacks use the builder and manager it creates.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.StoragePaths;

import github.http.HttpException;
import github.http.RequestCallBack;
import github.http.ResponseInfo;

import java.io.File;

final class UpdateAppDownloadListener extends RequestCallBack {

    final UpdateAppActivity activity ;

    UpdateAppDownloadListener(UpdateAppActivity activity) {
        this.activity = activity;
    }

    /**
     * With one fixed id, every notify call replaces the same notification instead of stacking new
     * ones.
     */
    final private int notificationId = 1;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    @Override
    public void onStart() {
        super.onStart();
        notificationBuilder = new NotificationCompat.Builder(activity);
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setTicker("星辰课堂客户端更新了.。。");
        notificationBuilder.setContentTitle("星辰课堂.apk");
        notificationBuilder.setContentText("卖萌地下载中，请耐心等待");
        notificationBuilder.setAutoCancel(true);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Each progress callback sets a determinate bar with total as its maximum. For example,
        // 3000 of 12000 bytes shows a quarter full.
        super.onLoading(total, current, isUploading);
        // 下载中更新进度条
        notificationBuilder.setProgress((int) total, (int) current, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    @Override
    public void onFailure(HttpException exception, String errormsg) {
        // Both branches delete the partial APK and close the screen. They differ only in the
        // toast, which asks for a retry when the message matches DownloadTips.tip.
        if (github.toolkit.util.DownloadTips.tip.equalsIgnoreCase(errormsg)) {
            github.toolkit.util.ToastUtil.showShort(this.activity.context, "再试一次");
            github.toolkit.util.FileUtils.deleteFile(StoragePaths.apkPath); // 删除失败的文件
            this.activity.finish();
        } else {
            github.toolkit.util.ToastUtil.showShort(this.activity.context, "下载失败");
            github.toolkit.util.FileUtils.deleteFile(StoragePaths.apkPath);
            this.activity.finish();
        }
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        // 替换通知栏
        notificationManager.notify(notificationId,
                notificationBuilder.setContentText("下载完毕").build());
        // The finished notification is cancelled right after it is posted, so what remains is the
        // installer screen launched next.
        notificationManager.cancel(notificationId);
        Uri uri = Uri.fromFile(new File(StoragePaths.apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type makes ACTION_VIEW open the system package installer for
        // the file at apkPath.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
        this.activity.finish();
    }
}
