package com.lorrorex.onlinestudy.ranklist;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 从顶部刷新的监听器
 */
final class AltRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RankListAltFragment fragment;

    AltRefreshListener(RankListAltFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A pull to refresh resets pageIndex to 0 in the task and replaces the list.
        new AltLoadTask(fragment,"从顶部清加").execute();
    }
}
