/*
 * Handles taps in the exam room's "more" popup. The share label sends the shareMsg string as an
 * ACTION_SEND text intent and closes the popup. A font label stores its position in
 * activity.fontIndex, saves it under the fontType preference and broadcasts it on
 * EventKeys.answerSheetAction with a fontSize extra. Every tap then repaints the font options so
 * that only the one at fontIndex is white.
 */
package com.lorrorex.onlinestudy.activity.exam;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.EventKeys;

import github.toolkit.util.PrefsUtil;

final class MenuItemClickListener implements View.OnClickListener {
    final ExamRoomActivity activity;
    private String label;

    public MenuItemClickListener(ExamRoomActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // Built for every label, but only the three font branches broadcast it.
        Intent intent = new Intent(EventKeys.answerSheetAction);
        if ("分享本题".equals(label)) {
            Intent textIntent = new Intent();
            textIntent.setAction(Intent.ACTION_SEND);
            textIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.shareMsg));
            textIntent.setType("text/plain");
            activity.startActivity(textIntent);
            activity.popupWindow.dismiss();
        }
        if ("最小".equals(label)) {
            // fontIndex must match the fontViews order: 0 is small, 1 is normal, 2 is big.
            activity.fontIndex = 0;
            // The label itself travels as the fontSize extra, so receivers must compare against
            // the same literals.
            intent.putExtra("fontSize", "最小");
            PrefsUtil.putString(activity, "fontType", "最小");
            activity.sendBroadcast(intent);
        }
        if ("正常".equals(label)) {
            activity.fontIndex = 1;
            intent.putExtra("fontSize", "正常");
            PrefsUtil.putString(activity, "fontType", "正常");
            activity.sendBroadcast(intent);
        }
        if ("最大".equals(label)) {
            activity.fontIndex = 2;
            intent.putExtra("fontSize", "最大");
            PrefsUtil.putString(activity, "fontType", "最大");
            activity.sendBroadcast(intent);
        }
        // 重新设置颜色
        for (int i = 0; i < activity.fontViews.size(); i++) {
            activity.fontViews.get(i).setTextColor(Color.parseColor("#017FDF"));
        }
        activity.fontViews.get(activity.fontIndex).setTextColor(Color.parseColor("#FFFFFF"));
    }

}
