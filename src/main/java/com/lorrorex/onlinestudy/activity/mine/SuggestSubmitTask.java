/*
 * Uploads the typed suggestion for the current user and shows a thank-you toast when the server
 * confirms it. The form body holds u_id and idea_content, each URL-encoded, and it is posted in
 * the background while the loading dialog is up.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lorrorex.onlinestudy.config.UserApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

final class SuggestSubmitTask extends AsyncTask<Void, Void, String> {

    final SuggestSubmitActivity activity ;

    SuggestSubmitTask(SuggestSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("u_id=" + UrlUtil.encodeUrl(UserPrefs.getUserId()));
        stringBuilder.append("&");
        stringBuilder.append("idea_content=" + UrlUtil.encodeUrl(activity.suggestionEdit.getText().toString()));

        final String result = github.toolkit.util.HttpUtil.postText(UserApis.ideaSubmitUrl, stringBuilder.toString());
        // A reply is kept only if its u_id equals the stored user id; otherwise null is returned
        // and no toast appears.
        if (!UserPrefs.getUserId().equals(github.toolkit.util.JsonUtil.parseString(result, "u_id"))) {
            return null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        onSuggestionSubmitted(result);
    }

    protected void onSuggestionSubmitted(String result) {
        super.onPostExecute(result);
        activity.loadingDialog.dismiss();
        // The dialog is dismissed in every case. A toast appears only when the success field
        // equals true, ignoring case, and failure stays silent.
        if (!TextUtils.isEmpty(result)) {
            String success = github.toolkit.util.JsonUtil.parseString(result, "success");
            if ("true".equalsIgnoreCase(success)) {
                github.toolkit.util.ToastUtil.showLong(activity.context, "感谢您的建议！！厸");
            }
        }
    }
}
