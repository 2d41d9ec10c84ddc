package com.lorrorex.onlinestudy.activity.exam;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
final class RoomHandler extends Handler {
    final ExamRoomActivity activity;

    RoomHandler(ExamRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only messages tagged with activity.pageMsg move the pager. arg1 holds the target page.
        if (msg.what == activity.pageMsg) {
            activity.viewPager.setCurrentItem(msg.arg1);
        }
        super.handleMessage(msg);
    }
}
