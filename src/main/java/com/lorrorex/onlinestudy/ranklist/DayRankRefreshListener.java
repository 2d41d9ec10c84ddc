/*
 * Starts a refresh load when the user pulls down the daily rank list. The swipe spinner stays on
 * until that task's UI step turns it off.
 */
package com.lorrorex.onlinestudy.ranklist;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 从顶部刷新的监听器
 */
final class DayRankRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DayRankListFragment fragment;

    DayRankRefreshListener(DayRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A pull to refresh resets pageIndex to 0 in the task and replaces the list.
        new DayRankLoadTask(fragment, "从顶部清加").execute();
    }
}
