/*
 * Loads the question data for ExamRoomActivity in the background and passes it to parseExamData.
 * The request is chosen from the activity's recordType and analyseLookExam fields. A non-empty
 * reply is cached per lessonId, and an empty reply is replaced by that cache. The data is then
 * dropped unless its u_id matches the signed-in user. onPreExecute shows loadingDialog, and
 * onPostExecute dismisses it before parsing.
 */
package com.lorrorex.onlinestudy.activity.exam;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.config.HistoryApis;
import com.lorrorex.onlinestudy.config.QuestionApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;

final class RoomDataTask extends AsyncTask {
    final ExamRoomActivity activity;

    RoomDataTask(ExamRoomActivity activity) {
        this.activity = activity;
    }

    protected String loadData(Void... voids) {
        String result = null;
        String u_id = UrlUtil.encodeUrl(UserPrefs.getUserId());
        // The stored task count is sent only for 单问 lessons; every other lessonType asks with
        // q_num 0.
        String q_num = UrlUtil.encodeUrl(UserPrefs.getTaskNum() + "");
        if (!"单问".equals(activity.lessonType)) {
            q_num = UrlUtil.encodeUrl("0");
        }
        String l_id = UrlUtil.encodeUrl(activity.lessonId + "");
        String url = null;
        // An empty recordType means a plain question fetch, while 错题浏览 and 练习历史 use the history
        // endpoints below.
        if (TextUtils.isEmpty(activity.recordType)) {
            url = QuestionApis.questionUrl;
            String params = "u_id=" + u_id + "&l_id=" + l_id + "&q_num=" + q_num;
            result = HttpUtil.postText(url, params);
        }
        /**
         * 练习历史传值
         */
        if ("错题浏览".equals(activity.recordType)) {
            url = HistoryApis.wrongDetailUrl;
            String params = "u_id=" + u_id + "&l_id=" + l_id;
            result = HttpUtil.postText(url, params);
        }
        if ("练习历史".equals(activity.recordType)) {
            url = HistoryApis.historyDetailUrl;
            String params = "u_id=" + u_id + "&l_id=" + l_id + "&u_rand=" + activity.randCode;
            result = HttpUtil.postText(url, params);
        }
        /**
         * 理清思路传值
         */
        if ("理清思路查看考题".equals(activity.analyseLookExam)) {
            url = QuestionApis.passageUrl;
            String c_id = UrlUtil.encodeUrl(activity.courseId + "");
            String cq_id = UrlUtil.encodeUrl(activity.questionId + "");
            String l_type = UrlUtil.encodeUrl(activity.lessonType) + "";
            String params = "u_id=" + u_id + "&c_id=" + c_id + "&cq_id=" + cq_id + "&l_type=" + l_type;
            result = HttpUtil.postText(url, params);
        }

        // 有数据则写入缓存文件，否则读取缓存
        if (result != null && result.length() > 0) {
            if (result != null || result.length() > 0) {
                FileUtils.writeBytes(result.getBytes(), ExamPaths.questionPath(activity.lessonId), false);
            }
        } else {
            byte[] bytes = FileUtils.readBytes(ExamPaths.questionPath(activity.lessonId));
            if (bytes != null && bytes.length > 0) {
                result = new String(bytes);
            }
        }

        // 用户id不匹配则丢弃数据
        if (!UserPrefs.getUserId().equals(JsonUtil.parseString(result, "u_id"))) {
            result = null;
        }

        return result;
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        // Dismissed before parsing, so the dialog closes whether or not any data arrived.
        activity.loadingDialog.dismiss();
        activity.parseExamData(result);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadData();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show();
    }

}
