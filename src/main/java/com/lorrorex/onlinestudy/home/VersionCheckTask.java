/*
 * Queries the server in the background about the installed version. If the reply carries update
 * text, it fills and shows ExamFragment's update dialog and stores the download path for
 * UpdateClickListener. The dialog must already exist, and onCreateView calls initUpdateDialog
 * before loadData starts this task.
 */
package com.lorrorex.onlinestudy.home;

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

final class VersionCheckTask extends AsyncTask {
    final ExamFragment fragment;

    VersionCheckTask(ExamFragment fragment) {
        this.fragment = fragment;
    }

    protected String fetchVersionInfo(Void... params) {
        // The body sends the user id, the app's version name and the fixed type 5, each
        // URL-encoded, to UserApis.userInfoUrl.
        StringBuilder builder = new StringBuilder();
        builder.append("u_id=");
        builder.append(UrlUtil.encodeUrl(UserPrefs.getUserId()));
        builder.append("&androidios_version=");
        builder.append(UrlUtil.encodeUrl(AppVersion.getVersionName(fragment.getActivity())));
        builder.append("&androidios_type=");
        builder.append(UrlUtil.encodeUrl("5"));
        String paramsStr = builder.toString();
        return HttpUtil.postText(UserApis.userInfoUrl, paramsStr);
    }

    protected void showUpdateDialog(String result) {
        super.onPostExecute(result);

        String label1 = JsonUtil.parseString(result, "label1");
        // Without label1 the dialog stays hidden and newAppUrl keeps its previous value.
        if (TextUtils.isEmpty(label1)) {
            return;
        }
        TextView tvMsg1 = (TextView) fragment.updateDialog.findViewById(R.id.tv_msg1);
        tvMsg1.setText(label1);
        JSONObject versionObj = JsonUtil.parseNestedObject(result, "androidios_version");
        fragment.newAppUrl = JsonUtil.getString(versionObj, "path");
        // 更新文字信息
        String label2 = JsonUtil.parseString(result, "label2");
        // Each '#' becomes a line break, so "a#b#c" shows as three lines; split drops trailing
        // empty parts, so "a#b#" gives only the lines "a" and "b".
        String[] strArr = label2.split("#");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strArr.length - 1; i++) {
            sb.append(strArr[i] + "\n");
        }
        sb.append(strArr[strArr.length - 1]);
        TextView tvMsg2 = (TextView) fragment.updateDialog.findViewById(R.id.tv_msg2);
        tvMsg2.setText(sb.toString());
        fragment.updateDialog.show();
    }


    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchVersionInfo();
    }

    @Override
    protected void onPostExecute(Object o) {
        showUpdateDialog((String) o);
    }
}
