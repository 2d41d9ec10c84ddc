/*
 * Fetches the user's exam record counts in the background and writes them into three counters on
 * ExamRecordActivity. onPreExecute shows the activity's loadingDialog. doInBackground posts the
 * user id, app version name and type to UserApis.userInfoUrl. onPostExecute dismisses the dialog
 * and fills the counters from the reply's lorrorex_history object.
 */
package com.lorrorex.onlinestudy.activity.exam;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.config.UserApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.AppVersion;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;

import org.json.JSONObject;

final class HistoryCountTask extends AsyncTask {
    final ExamRecordActivity activity;

    HistoryCountTask(ExamRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs off the main thread. All three values are URL-encoded before they are joined into the
     * form body.
     */
    protected String loadCount(Void... voids) {
        String u_id = UrlUtil.encodeUrl(UserPrefs.getUserId());
        String version = UrlUtil.encodeUrl(AppVersion.getVersionName(activity.context));
        String type = UrlUtil.encodeUrl("5");

        String url = UserApis.userInfoUrl;
        String params = "u_id=" + u_id + "&androidios_version=" + version + "&androidios_type=" + type;
        return HttpUtil.postText(url, params);
    }

    protected void showCounts(String result) {
        super.onPostExecute(result);
        // Dismissed before the reply is checked, so the dialog also closes when the reply is null
        // or empty.
        activity.loadingDialog.dismiss();
        // A null or empty reply leaves every counter unchanged, and each counter is only
        // overwritten when its own field is non-empty.
        if (result != null && result.length() > 0) {
            JSONObject history = JsonUtil.parseNestedObject(result, "lorrorex_history");
            String doWrongSum = JsonUtil.getString(history, "do_wrong_sum");
            if (!TextUtils.isEmpty(doWrongSum)) {
                ((TextView) activity.findViewById(R.id.tv_num_error_redo)).setText(doWrongSum);
            }

            String doSum = JsonUtil.getString(history, "do_sum");
            if (!TextUtils.isEmpty(doSum)) {
                ((TextView) activity.findViewById(R.id.tv_num_history)).setText(doSum);
            }

            // do_wrong_sum feeds two counters, the redo one above and the browse one here.
            if (!TextUtils.isEmpty(doWrongSum)) {
                ((TextView) activity.findViewById(R.id.tv_num_error_look)).setText(doWrongSum);
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadCount();
    }

    @Override
    protected void onPostExecute(Object result) {
        showCounts((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show();
    }
}
