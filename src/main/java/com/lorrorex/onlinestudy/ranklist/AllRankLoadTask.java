/*
 * Loads one page of the ranking for AllRankListFragment. The background step posts the user id,
 * the fragment's pageIndex and its rankType, and keeps the reply only if it echoes the same u_id.
 * The UI step parses the users and replaces or extends the adapter according to the task type
 * string. It rolls pageIndex back when a load more fails and always closes the dialog and the
 * refresh spinner. The task type must be one of the three literals compared here, or nothing is
 * loaded into the list.
 */
package com.lorrorex.onlinestudy.ranklist;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.UserApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;
import com.lorrorex.onlinestudy.parser.user.UserParser;

import java.util.List;

import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;
import github.toolkit.util.ToastUtil;

/**
 * 加载数据任务
 */
final class AllRankLoadTask extends AsyncTask<Void, Void, String> {
    /**
     * One of 从顶部清加, 从底部追加 or 第一次加载. It decides the page reset, whether the dialog shows, and
     * whether the list is replaced or appended to.
     */
    private String taskType;
    final AllRankListFragment fragment;

    /**
     * 构造函数
     * @param taskType 任务类型，从顶部刷新/从底部追加/第一次加载
     */
    public AllRankLoadTask(AllRankListFragment fragment, String taskType) {
        this.fragment = fragment;
        this.taskType = taskType;
    }

    /**
     * 请求一页数据
     */
    protected String requestPage(Void... voids) {
        // This runs on the background thread through doInBackground.
        String userId = UrlUtil.encodeUrl(UserPrefs.getUserId());
// 如果是从顶部刷新，将页码重置为0
        if ("从顶部清加".equals(taskType)) {
            // The reset happens in the background step, before pageIndex is read just below, so a
            // refresh always asks for page 0.
            fragment.pageIndex = 0;
        }
        String pageIndex = UrlUtil.encodeUrl(fragment.pageIndex+"");
        // type stays empty unless rankType is exactly "总榜" (0) or "日榜" (1).
        String type = "";
        // 总榜
        if ("总榜".equals(fragment.rankType)) {
            type = UrlUtil.encodeUrl("0");
        }
        // 日榜
        if ("日榜".equals(fragment.rankType)) {
            type = UrlUtil.encodeUrl("1");
        }
// 组织请求参数
        String query = "u_id=" + userId + "&page=" + pageIndex + "&type=" + type;
        // For page 2 of the daily list, the query is u_id=<id>&page=2&type=1.
        String response = HttpUtil.postText(UserApis.rankingUrl, query);
// 判断结果值有效性
        String resultUserId = JsonUtil.parseString(response, "u_id");
        // A response whose u_id differs from the stored user id is dropped as null.
        if (!UserPrefs.getUserId().equals(resultUserId)) {
            return null;
        }
        return response;
    }

    /**
     * 刷新页面显示
     */
    protected void showResult(String response) {
        // This runs on the UI thread. A null or empty response leaves the list unchanged, but the
        // dialog and the refresh spinner are still cleared. A load more that brings no rows steps
        // pageIndex back, so the next one asks for the same page again.
        super.onPostExecute(response);
        if (response != null && response.length() > 0) {
            // A non-empty reply that parses to no users is handled like an empty page.
            List list = UserParser.parseUsers(response);
            if (list == null || list.size() <= 0) {
                // An empty page on refresh or first load keeps the current items. Only load more
                // shows a toast.
                if ((list == null || list.size() <= 0) && "从底部追加".equals(taskType)) {
                    ToastUtil.showShort(fragment.getActivity(), "没有更多数据");
                    // Example: load more raised pageIndex from 2 to 3. An empty page 3 sets it
                    // back to 2, so the next scroll asks for 3 again.
                    fragment.pageIndex -= 1;
                }
            } else {
                if ("从底部追加".equals(taskType)) {
                    fragment.adapter.addItems(list);
                }
                if ("从顶部清加".equals(taskType) || "第一次加载".equals(taskType)) {
                    fragment.adapter.replaceItems(list);
                }
            }
        } else if ("从底部追加".equals(taskType)) {
            fragment.pageIndex -= 1;
        }
        // These two calls run on every path, so neither the dialog nor the swipe spinner is left
        // showing after any load.
        fragment.dialog.dismiss();
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    protected String doInBackground(Void... voids) {
        return requestPage(voids);
    }

    @Override
    protected void onPostExecute(String response) {
        showResult(response);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only the first load shows the dialog. A refresh relies on the swipe spinner instead.
        if ("第一次加载".equals(taskType)) {
            fragment.dialog.show();
        }
    }
}
