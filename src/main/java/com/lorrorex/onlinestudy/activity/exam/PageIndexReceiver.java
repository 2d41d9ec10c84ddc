/*
 * Turns page-index broadcasts into Messages on ExamRoomActivity's handler, so the page change is
 * handled by that handler and not inside the receiver.
 */
package com.lorrorex.onlinestudy.activity.exam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.lorrorex.onlinestudy.config.EventKeys;

final class PageIndexReceiver extends BroadcastReceiver {
    /**
     * Supplies both the handler and the pageMsg code that tags each message.
     */
    final ExamRoomActivity activity;

    PageIndexReceiver(ExamRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other actions are ignored. The page index goes to activity.handler as a message tagged
        // with activity.pageMsg, and a missing "item" extra means page 0.
        if (EventKeys.viewPagerIndexEvent.equals(action)) {
            // Message.obtain takes a message from the platform pool instead of allocating a new
            // one.
            Message message = Message.obtain();
            message.arg1 = intent.getIntExtra("item", 0);
            message.what = activity.pageMsg;

            activity.handler.sendMessage(message);
        }
    }
}
