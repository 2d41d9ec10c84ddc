/*
 * Shows the exam room's scratch-paper entry on every page except the last, reading the page count
 * from the shared AppState.pageCount.
 */
package com.lorrorex.onlinestudy.activity.exam;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorrorex.onlinestudy.config.AppState;

public class RoomPageChangeListener implements ViewPager.OnPageChangeListener {

    final ExamRoomActivity activity;

    protected RoomPageChangeListener(ExamRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // 最后一页时隐藏
        if (position == AppState.pageCount - 1) {
            activity.scratchView.setVisibility(View.INVISIBLE);
        } else {
            activity.scratchView.setVisibility(View.VISIBLE);
        }
    }

}
