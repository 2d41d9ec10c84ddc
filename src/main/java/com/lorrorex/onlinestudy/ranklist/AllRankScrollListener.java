/*
 * Turns reaching the end of the rank list into a load-more request. onScroll marks the fragment
 * when the last item is visible, and the next change to the idle scroll state starts
 * AllRankLoadTask for the following page.
 */
package com.lorrorex.onlinestudy.ranklist;

import android.widget.AbsListView;

/**
 * 滚动到底部时追加数据的滚动监听器
 */
final class AllRankScrollListener implements AbsListView.OnScrollListener {
    final AllRankListFragment fragment;

    AllRankScrollListener(AllRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is true once the last item is visible, for example 10 + 5 == 15. An empty list also
        // matches: 0 + 0 == 0.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            fragment.atBottom = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A page loads only when scrolling stops at the bottom. The flag is cleared on every state
        // change.
        if (scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE && fragment.atBottom) {
            // This advances before the task reads pageIndex, so the next page is requested.
            fragment.pageIndex += 1;
            new AllRankLoadTask(fragment,"从底部追加").execute();
        }
        // Because the flag is cleared here, each state change needs a fresh bottom check, so one
        // stop at the bottom triggers one load.
        fragment.atBottom = false;
    }
}
