/*
 * Handles the exam room's menu buttons by label. 操作引导 hides the guide overlay. 草稿纸 opens
 * ScratchActivity with a bottom-to-top animation. 更多 shows the "more" popup, and 返回理清思路 closes the
 * room. The popup's view and window are created once and kept on the activity. Each opening
 * rebuilds activity.fontViews and attaches a MenuItemClickListener to the share entry and to each
 * of the three font entries.
 */
package com.lorrorex.onlinestudy.activity.exam;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.parser.FontConfig;
import com.lorrorex.onlinestudy.parser.MeasureUtils;

import github.toolkit.util.DisplayUtil;

import java.util.ArrayList;

final class RoomMenuClickListener implements View.OnClickListener {
    final ExamRoomActivity activity;
    private String label;

    public RoomMenuClickListener(ExamRoomActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        if ("操作引导".equals(label)) {
            activity.guideView.setVisibility(View.GONE);
        }
        if ("草稿纸".equals(label)) {
            Intent intent = new Intent(activity, ScratchActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activityutil_layout_bottom2top_in, R.anim.activityutil_layout_bottom2top_out);
        } else if ("更多".equals(label)) {
            // contentView and popupWindow are reused on later opens, so the popup keeps the height
            // measured the first time.
            activity.contentView = activity.contentView == null ? LayoutInflater.from(activity).inflate(R.layout.layout_pop_more, null) : activity.contentView;
            int more_height = MeasureUtils.measureHeight(activity.contentView);
            // The width is half the screen: a 1080-pixel-wide screen gives a 540-pixel-wide popup.
            activity.popupWindow = activity.popupWindow == null ? new PopupWindow(activity.contentView, DisplayUtil.getScreenWidth(activity) / 2, more_height) : activity.popupWindow;
            // An outside-touchable PopupWindow needs a background drawable before taps outside it
            // will dismiss it.
            activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            activity.popupWindow.setFocusable(true);
            activity.popupWindow.setContentView(activity.contentView);
            activity.popupWindow.setOutsideTouchable(true);
            activity.popupWindow.showAsDropDown(activity.container);
            // 设置监听事件
            activity.fontViews = new ArrayList<TextView>();
            activity.fontViews.add((TextView) activity.contentView.findViewById(R.id.tv_popMore_fontSmall));
            activity.contentView.findViewById(R.id.ll_popMore_share).setOnClickListener(new MenuItemClickListener(activity, "分享本题"));
            activity.contentView.findViewById(R.id.tv_popMore_fontSmall).setOnClickListener(new MenuItemClickListener(activity, "最小"));
            activity.fontViews.add((TextView) activity.contentView.findViewById(R.id.tv_popMore_fontNormal));
            activity.contentView.findViewById(R.id.tv_popMore_fontNormal).setOnClickListener(new MenuItemClickListener(activity, "正常"));
            activity.fontViews.add((TextView) activity.contentView.findViewById(R.id.tv_popMore_fontBig));
            activity.contentView.findViewById(R.id.tv_popMore_fontBig).setOnClickListener(new MenuItemClickListener(activity, "最大"));
            // Only the saved font is painted white here; the other entries keep whatever color
            // they already had.
            if ("最小".equals(FontConfig.getFontType())) {
                activity.fontViews.get(0).setTextColor(Color.parseColor("#FFFFFF"));
            }
            if ("正常".equals(FontConfig.getFontType())) {
                activity.fontViews.get(1).setTextColor(Color.parseColor("#FFFFFF"));
            }
            if ("最大".equals(FontConfig.getFontType())) {
                activity.fontViews.get(2).setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else if ("返回理清思路".equals(label)) {
            activity.finish();
            // The top-to-bottom exit animation is used only when analyseLookExam equals 理清思路查看考题;
            // otherwise the default transition applies.
            if ("理清思路查看考题".equals(activity.analyseLookExam)) {
                activity.overridePendingTransition(R.anim.activityutil_layout_top2bottom_in, R.anim.activityutil_layout_top2bottom_out);
            }
        }
    }

}
