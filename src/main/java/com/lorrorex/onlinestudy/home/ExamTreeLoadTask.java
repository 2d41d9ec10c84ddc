/*
 * Loads the exam tree in the background. It posts the user, phase and subject ids, falls back to a
 * cached copy when the reply is empty, and passes the JSON to ExamFragment.buildExamTree on the
 * main thread. Because AsyncTask is used with raw types, doInBackground and onPostExecute deal in
 * Object and cast to String.
 */
package com.lorrorex.onlinestudy.home;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.config.QuestionApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;

final class ExamTreeLoadTask extends AsyncTask {
    final ExamFragment fragment;

    ExamTreeLoadTask(ExamFragment fragment) {
        this.fragment = fragment;
    }

    protected String fetchExamTree(Void... voids) {
        // On the fragment's first load the request waits 1800 ms before it is sent.
        if (fragment.firstLoad)
            SystemClock.sleep(1800);

        StringBuilder builder = new StringBuilder();
        builder.append("u_id=");
        builder.append(UrlUtil.encodeUrl(UserPrefs.getUserId()));
        builder.append("&l_phase_id=");
        builder.append(UrlUtil.encodeUrl(UserPrefs.getPhaseId()));
        builder.append("&l_subject_id=");
        builder.append(UrlUtil.encodeUrl(UserPrefs.getSubjectId()));
        String requestBody = builder.toString();
        String result = HttpUtil.postText(QuestionApis.loginLoadUrl, requestBody);
        // An empty reply is replaced by the bytes last saved to ExamPaths.treeViewPath, and a
        // non-empty reply overwrites that file (append is false), so the cache holds the latest
        // server text.
        if (result == null || result.length() <= 0) {
            byte[] bytes = FileUtils.readBytes(ExamPaths.treeViewPath);
            if (bytes != null && bytes.length > 0) {
                result = new String(bytes);
            }
        } else {
            if (result != null && result.length() > 0) {
                FileUtils.writeBytes(result.getBytes(), ExamPaths.treeViewPath, false);
            }
        }
        // A result whose u_id differs from the stored user id yields null and no tree update; for
        // example, a cached tree saved for id 136 is ignored once another user id is stored.
        String userId = JsonUtil.parseString(result, "u_id");
        if (!UserPrefs.getUserId().equals(userId)) {
            return null;
        }
        return result;
    }

    protected void buildExamTree(String result) {
        super.onPostExecute(result);
        // A null or empty result leaves the fragment untouched.
        if (result != null && result.length() > 0) {
            fragment.buildExamTree(result);
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchExamTree();
    }

    @Override
    protected void onPostExecute(Object obj) {
        buildExamTree((String) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
