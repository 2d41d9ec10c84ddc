/*
 * Fetches the feedback for a set of courses and questions. The user id and the comma-joined course
 * ids and question ids are posted to the feedback endpoint. The reply is kept only if its u_id
 * matches the current user, and nothing is cached. The loading dialog brackets the request, and a
 * non-empty reply goes to activity.showResult.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.QuestionApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;

final class ExamResultLoadTask extends AsyncTask<Void, Void, String> {
    final ExamResultActivity activity;

    ExamResultLoadTask(ExamResultActivity activity) {
        this.activity = activity;
    }

    protected String loadResultData(Void... voids) {
        String uid = UrlUtil.encodeUrl(UserPrefs.getUserId());
        StringBuilder sb = new StringBuilder();
        // The last id is appended after the loop so that there is no trailing comma; for example,
        // [3, 5, 8] gives "3,5,8" before encoding. Both lists must be non-empty, because with zero
        // elements the loop is skipped and get(-1) throws.
        for (int i = 0; i < activity.courseIds.size() - 1; i++) {
            sb.append(activity.courseIds.get(i) + ",");
        }
        sb.append(activity.courseIds.get(activity.courseIds.size() - 1));
        String cid = UrlUtil.encodeUrl(sb.toString());
        sb = new StringBuilder();
        for (int i = 0; i < activity.questionIds.size() - 1; i++) {
            sb.append(activity.questionIds.get(i) + ",");
        }
        sb.append(activity.questionIds.get(activity.questionIds.size() - 1));
        String qid = UrlUtil.encodeUrl(sb.toString());
        // The body carries three fields, and each value has already been URL-encoded as a whole,
        // commas included.
        String result = "u_id=" + uid + "&c_id=" + cid + "&cq_id=" + qid;
        result = HttpUtil.postText(QuestionApis.fiveEndFeedbackUrl, result);
        // 只接受属于当前用户的数据
        String id = JsonUtil.parseString(result, "u_id");
        if (!UserPrefs.getUserId().equals(id)) {
            result = null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    protected void showResult(String result) {
        super.onPostExecute(result);
        activity.loadingDialog.dismiss();
        // The dialog closes in every case; only a non-empty reply updates the screen.
        if (result != null && result.length() > 0)
            activity.showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadResultData(params);
    }
}
