/*
 * Routes clicks on IndexActivity's header, footer tabs and side menu by comparing a label, fixed
 * at construction, with known strings. "更多" starts ExamRecordActivity and "打开左菜单" opens the left
 * drawer. The three tab labels set the title, the visibility of iv_exam_more and ll_menu, and the
 * drawer lock, then switch the fragment and store the tab in menuState. "侧滑_设置" puts the activity
 * in AppState.currentActivity and launches SettingActivity. A label that matches none of these
 * makes a click do nothing.
 */
package com.lorrorex.onlinestudy.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.exam.ExamRecordActivity;
import com.lorrorex.onlinestudy.activity.index.SettingActivity;
import com.lorrorex.onlinestudy.config.AppState;

final class MenuClickListener implements View.OnClickListener {
    /**
     * The match is exact and the literal sits on the left of equals, so a null label matches
     * nothing and throws nothing.
     */
    private String                           menuName;
    final IndexActivity                      activity;

    public MenuClickListener(IndexActivity activity, String menuName) {
        this.activity = activity;
        this.menuName = menuName;
    }

    @Override
    public void onClick(View v) {
        if ("更多".equals(menuName)) {
            Intent intent = new Intent(activity.context, ExamRecordActivity.class);
            activity.startActivity(intent);
        }

        if ("打开左菜单".equals(menuName)) {
            activity.drawerLayout.openDrawer(activity.leftMenuLayout);
        }

        if ("测一测".equals(menuName)) {
            activity.titleView.setText("");
            activity.findViewById(R.id.iv_exam_more).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.ll_menu).setVisibility(View.VISIBLE);
            // Only the first tab unlocks the drawer. The other two lock it closed, so it cannot be
            // swiped open on those tabs.
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            // The same index goes to switchFragment, updateFootTextColors, updateFootIcons and
            // menuState; keep all four in step when adding or reordering tabs.
            activity.switchFragment(0);
            activity.updateFootTextColors(0);
            activity.updateFootIcons(0);
            activity.menuState = 0;
        } else if ("同学圈".equals(menuName)) {
            activity.findViewById(R.id.iv_exam_more).setVisibility(View.GONE);
            activity.titleView.setText("任务盒子");
            activity.findViewById(R.id.ll_menu).setVisibility(View.GONE);
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            activity.switchFragment(1);
            activity.updateFootTextColors(1);
            activity.updateFootIcons(1);
            activity.menuState = 1;
        } else if ("我的乐学".equals(menuName)) {
            activity.titleView.setText("我的乐学");
            activity.findViewById(R.id.ll_menu).setVisibility(View.GONE);
            activity.findViewById(R.id.iv_exam_more).setVisibility(View.GONE);
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            activity.switchFragment(2);
            activity.updateFootTextColors(2);
            activity.updateFootIcons(2);
            activity.menuState = 2;
        } else if ("侧滑_设置".equals(menuName)) {
            // Stored before startActivity, so AppState holds this IndexActivity by the time
            // SettingActivity is created.
            AppState.currentActivity = activity;
            Intent intent = new Intent(activity, SettingActivity.class);
            activity.startActivity(intent);
        }
    }
}
