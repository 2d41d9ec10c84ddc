/*
 * Loads the check data for one question group in the background. The user id and the activity's
 * questionGroupId are posted to the knowledge-point endpoint, and a non-empty reply is written to
 * a per-group file. When the reply is empty, that file is read back instead. The result is dropped
 * unless its u_id matches the signed-in user. The loading dialog is shown before the work starts
 * and dismissed afterwards, and a non-empty result goes to activity.showData.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.config.QuestionApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

final class CheckCompactLoadTask extends AsyncTask<Void, Void, String> {
    final CheckCompactActivity activity;

    CheckCompactLoadTask(CheckCompactActivity activity) {
        this.activity = activity;
    }

    protected String loadCheckData(Void... voids) {
        // Both ids are URL-encoded and joined into a form body; for example, user "7" and group 12
        // give "u_id=7&c_id=12".
        String uid = UrlUtil.encodeUrl(UserPrefs.getUserId());
        String cid = UrlUtil.encodeUrl(String.valueOf(activity.questionGroupId));
        Logger.logError("cq_id = " + activity.questionGroupId);
        String result = "u_id=" + uid + "&c_id=" + cid;
        result = HttpUtil.postText(QuestionApis.knowPointUrl, result);
        if (result != null && result.length() > 0) {
            if (result != null && result.length() > 0) {
                // The raw reply is stored under the group's path so that a later request with no
                // reply can fall back to it.
                FileUtils.writeBytes(result.getBytes(), ExamPaths.gapFillPath(activity.questionGroupId), false);
            }
        } else {
            // 请求无结果时读取本地缓存
            byte[] cached = FileUtils.readBytes(ExamPaths.gapFillPath(activity.questionGroupId));
            // The cache replaces the result only when the file holds bytes; otherwise the null or
            // empty reply is kept.
            if (cached != null && cached.length > 0)
                result = new String(cached);
        }
        String id = JsonUtil.parseString(result, "u_id");
        // The reply, fresh or cached, is kept only when its u_id equals the current user id, so
        // data stored for another user is not shown.
        if (!UserPrefs.getUserId().equals(id)) {
            result = null;
            Logger.logError("默认uid  不对");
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
        // The dialog is dismissed for every outcome; a null or empty result leaves the screen
        // without data.
        if (!TextUtils.isEmpty(result))
            activity.showData(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadCheckData(params);
    }
}
