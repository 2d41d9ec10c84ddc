/*
 * Loads the solution data for the activity's poCaseId in the background. A non-empty reply is
 * cached to a file per case, and an empty or null reply falls back to that file. The result is
 * returned only when its u_id matches the current user, ignoring case. On the UI thread, the
 * loading dialog is shown first. Afterwards, unless the activity's fragment manager is already
 * destroyed, the dialog is dismissed and the tabbed pager is built.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager.analyze;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.adapter.pager.TitledFragmentListPagerAdapter;
import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.config.QuestionApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;

final class ExploreLoadTask extends AsyncTask<Void, Void, String> {

    /**
     * A new adapter is created on each showResult call and kept here.
     */
    private TitledFragmentListPagerAdapter adapter;


    final ExploreActivity activity;

    ExploreLoadTask(ExploreActivity activity) {
        this.activity = activity;
    }

    protected String loadExploreData(Void... voids) {
        String uid = UrlUtil.encodeUrl(UserPrefs.getUserId());
        String qid = UrlUtil.encodeUrl(String.valueOf(activity.poCaseId));
        // The form body is, for example, "u_id=7&po_case_id=42" for user 7 and case 42.
        String result = "u_id=" + uid + "&po_case_id=" + qid;
        result = HttpUtil.postText(QuestionApis.solutionUrl, result);
        if (result != null && result.length() > 0) {
            // The reply is stored under the case's path so that a later attempt with no reply can
            // still show data.
            FileUtils.writeBytes(result.getBytes(), ExamPaths.clearSolvePath(activity.poCaseId), false);
        } else if (result == null || result.length() <= 0) {
            // 请求无结果时读取本地缓存
            byte[] data = FileUtils.readBytes(ExamPaths.clearSolvePath(activity.poCaseId));
            // The cache is used only if the file has bytes; otherwise the result stays null or
            // empty.
            if (data != null && data.length > 0)
                result = new String(data);
        }
        String id = JsonUtil.parseString(result, "u_id");
        // The user ids are compared ignoring case, so "AB" and "ab" count as the same user.
        if (UserPrefs.getUserId().equalsIgnoreCase(id))
            return result;
        else
            return null;
    }

    protected void showResult(String result) {
        super.onPostExecute(result);
        activity.loadingDialog.dismiss();
        // Fresh fragment and title lists are built from the activity and attached through its
        // support fragment manager.
        adapter = new TitledFragmentListPagerAdapter(activity.getSupportFragmentManager(), activity.buildFragments(), activity.buildTitles());
        activity.viewPager.setAdapter(adapter);
        activity.tabIndicator.setViewPager(activity.viewPager);
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadExploreData(params);
    }

    @Override
    protected void onPostExecute(String result) {
        // A screen destroyed meanwhile (a key finished it, or a rotation) is left alone.
        if (activity.getSupportFragmentManager().isDestroyed())
            return;
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown on the UI thread before doInBackground starts.
        activity.loadingDialog.show();

    }
}
