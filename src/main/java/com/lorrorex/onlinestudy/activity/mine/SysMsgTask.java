/*
 * Fetches system notifications for the current user and lists them. The background step posts
 * u_id=<encoded id> and returns the raw reply. On the main thread the loading dialog is dismissed
 * and each entry of the lorrorex_message array becomes one list row.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.lorrorex.onlinestudy.config.UserApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class SysMsgTask extends AsyncTask<Void, Void, String> {
    final SysMsgActivity activity ;

    SysMsgTask(SysMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        String encodeHead = "u_id=";
        String encodeUserId = UrlUtil.encodeUrl(UserPrefs.getUserId());
        String requestParams = encodeHead + encodeUserId;
        String response = github.toolkit.util.HttpUtil.postText(UserApis.notificationUrl, requestParams);
        github.caiyanglib.logging.Logger.logError("respCode = " + response);
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        onSysMsgResponse(result);
    }

    protected void onSysMsgResponse(String result) {
        super.onPostExecute(result);
        activity.loadingDialog.dismiss();
        // A null or empty reply leaves the list untouched rather than clearing it.
        if (result != null && result.length() > 0) {
            JSONArray array = github.toolkit.util.JsonUtil.parseArray(result, "lorrorex_message");
            List<String> messages = new ArrayList<String>();
            // When the array is missing the loop never runs, so the adapter is still set, with an
            // empty list.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject message = github.toolkit.util.JsonUtil.getObjectAt(array, i);
                // Each row joins the title, content and time on separate lines; a title A, content
                // B and time C give the row A\nB\nC.
                messages.add(github.toolkit.util.JsonUtil.getString(message, "m_title") + "\n"
                        + github.toolkit.util.JsonUtil.getString(message, "m_content") + "\n"
                        + github.toolkit.util.JsonUtil.getString(message, "m_time"));
            }
            activity.listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, messages));
        }
    }
}
