/*
 * Work is split between two threads: doInBackground only delegates to fetchSidebar on the worker
 * thread, and onPostExecute only delegates to handleResult on the main thread. Whether the string
 * came from the network or the cache file, it has passed the u_id check against UserPrefs by the
 * time it leaves fetchSidebar; otherwise it is null. The activity is called only after the task
 * finishes, and always with loadIndexData before initFragments.
 */
package com.lorrorex.onlinestudy.activity;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.ApiUrls;
import com.lorrorex.onlinestudy.config.StoragePaths;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;

/**
 * Loads the sidebar data off the main thread, then hands it to the activity and builds the
 * fragments.
 */
final class SidebarLoadTask extends AsyncTask<Void, Integer, String> {
    /**
     * Receives the result on the main thread and is held for the task's whole lifetime.
     */
    final IndexActivity activity;

    SidebarLoadTask(IndexActivity activity) {
        this.activity = activity;
    }

    /**
     * A non-empty reply overwrites the cached sidebar file; a null or empty reply falls back to
     * that file. Returns null when nothing usable is found.
     */
    protected String fetchSidebar(Void... params) {
        // Each value is run through UrlUtil.encodeUrl before joining. For example, user id 12 and
        // phase 3 give the body u_id=12&u_phase=3.
        String body = "u_id=" + UrlUtil.encodeUrl(UserPrefs.getUserId()) + "&u_phase=" + UrlUtil.encodeUrl(UserPrefs.getPhaseId());
        // A null or empty reply sends control to the cached-file branch below.
        String receiveStr = HttpUtil.postText(ApiUrls.subjectByPhaseUrl, body);
        if (receiveStr != null && receiveStr.length() > 0) {
            if (receiveStr != null && receiveStr.length() > 0) {
                FileUtils.writeBytes(receiveStr.getBytes(), StoragePaths.sidebarMenuPath, false);
            }
        } else {// 读取本地保存的数据
            // Reached only when the request gave null or an empty string. An unreadable or empty
            // file leaves receiveStr as it was.
            byte[] menuBytes = FileUtils.readBytes(StoragePaths.sidebarMenuPath);
            if (menuBytes != null && menuBytes.length > 0) {
                receiveStr = new String(menuBytes);
            }
        }

        // If parsing yields a null userId, it never equals the stored id, so that reply is dropped
        // as well.
        String userId = JsonUtil.parseString(receiveStr, "u_id");
        // Data for a different u_id is dropped, whether it came from the server or the cache.
        if (!UserPrefs.getUserId().equals(userId)) {// 比较和当前存储的userId是否一致
            receiveStr = null;
        }

        return receiveStr;
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        // loadIndexData runs before initFragments and must accept null.
        activity.loadIndexData(result);
        activity.initFragments();
    }

    @Override
    protected String doInBackground(Void... params) {
        // Runs on the worker thread, so fetchSidebar's network and file access stay off the main
        // thread.
        return fetchSidebar(params);
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread, which is what lets handleResult touch the activity's views.
        handleResult(result);
    }
}
