/*
 * Background loader for ExamParserActivity's answers. onPreExecute shows the loading dialog.
 * doInBackground posts the user, course, question and lesson type, falls back to a saved copy on
 * an empty reply, and drops any content belonging to another user. onPostExecute then dismisses
 * the dialog and passes non-empty content to showAnswers. The activity's ids, flags and dialogs
 * are read straight from its fields, so it must have run readIntentExtras and initLoadingDialog
 * first.
 */
package com.lorrorex.onlinestudy.activity.exam.result;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.config.QuestionApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

final class LoadAnswerTask extends AsyncTask<Void, Void, String> {

    final ExamParserActivity activity;

    LoadAnswerTask(ExamParserActivity activity) {
        this.activity = activity;
    }

    protected String requestAnswers(final Void... params) {

        String content;
        String api;
        // Each value is URL-encoded separately. Integer ids are first turned into strings by
        // appending "".
        String param = "u_id=" + UrlUtil.encodeUrl(UserPrefs.getUserId()) + "&c_id=" + UrlUtil.encodeUrl(activity.courseId + "") + "&cq_id=" + UrlUtil.encodeUrl(activity.courseQuestId + "") + "&l_type=" + UrlUtil.encodeUrl(activity.lessonType);
        // Every branch below selects thinkAnalysisDoneUrl; they differ only in the line logged for
        // the mode.
        if (activity.singleQuestion) {
            Logger.logError("辅导题：一题一问：查看答案");
            api = QuestionApis.thinkAnalysisDoneUrl;

        } else {
            Logger.logError("辅导题：一题多问：查看答案");
            api = QuestionApis.thinkAnalysisDoneUrl;
        }
        if ("理清思路".equalsIgnoreCase(activity.apiType)) {
            Logger.logError("理清思路：查看答案");
            api = QuestionApis.thinkAnalysisDoneUrl;

        }
        // The reply is taken as text; null or empty is handled as a failed request just below.
        content = HttpUtil.postText(api, param);

        // An empty or failed response falls back to the copy saved for this course and question. A
        // non-empty response overwrites that copy.
        if (content == null || content.length() <= 0) {
            byte[] bytes = FileUtils.readBytes(ExamPaths.allAnswersPath(activity.courseId, activity.courseQuestId));
            if (bytes != null && bytes.length > 0) {
                content = new String(bytes);
            }
        } else if (content != null && content.length() > 0) {
            FileUtils.writeBytes(content.getBytes(), ExamPaths.allAnswersPath(activity.courseId, activity.courseQuestId), false);
        }

        //用户id不一致时丢弃结果
        String jsonUserId = JsonUtil.parseString(content, "u_id");
        if (!UserPrefs.getUserId().equals(jsonUserId)) {
            content = null;
        }

        return content;
    }

    protected void handleResult(final String result) {

        super.onPostExecute(result);
        // The dialog is dismissed on every result, including null, so a failed or rejected load
        // still clears the spinner.
        activity.loadingDialog.dismiss();

        if (result != null && result.length() > 0) {
            activity.showAnswers(result);
        }
    }

    @Override
    protected String doInBackground(final Void... params) {
        return requestAnswers(params);
    }

    @Override
    protected void onPostExecute(final String result) {
        // A screen destroyed meanwhile (e.g. by a rotation) is left alone.
        if (activity.getSupportFragmentManager().isDestroyed())
            return;
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, which is why the dialog must already exist
        // when the task is executed.
        activity.loadingDialog.show();
    }
}
