/*
 * Loads the current user's profile off the UI thread and fills the settings screen with it. The
 * background step posts the user id and app version to the user-info endpoint. A non-empty reply
 * is cached to a file, and a null or empty reply falls back to that cached file. The result is
 * dropped if its u_id is not the stored user's. The UI step then closes the loading dialog and
 * writes phase, school, exam time and area into the activity's text views.
 */
package com.lorrorex.onlinestudy.activity.index;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lorrorex.onlinestudy.config.PersonalPaths;
import com.lorrorex.onlinestudy.config.UserApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;
import github.toolkit.util.AppVersion;
import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

import org.json.JSONObject;

final class LoadUserInfoTask extends AsyncTask<Void, Void, String> {

    final SettingActivity activity;

    /**
     * Holds the last u_phase read; here it only chooses which row labels to show.
     */
    private int phase;

    LoadUserInfoTask(final SettingActivity activity) {
        this.activity = activity;
    }

    protected String requestUserInfo(Void... params) {
        StringBuilder builder = new StringBuilder();
        // The body is key=value pairs joined by "&", each value URL-encoded, with the type fixed
        // at "5", e.g. "u_id=abc&androidios_version=...&androidios_type=5".
        builder.append("u_id=").append(UrlUtil.encodeUrl(UserPrefs.getUserId()));
        builder.append("&androidios_version=").append(UrlUtil.encodeUrl(AppVersion.getVersionName(activity.context)));
        builder.append("&androidios_type=").append(UrlUtil.encodeUrl("5"));

        String infoStr = HttpUtil.postText(UserApis.userInfoUrl, builder.toString());
        if (infoStr != null && infoStr.length() > 0) {
            if (infoStr != null || infoStr.length() > 0) {
                FileUtils.writeBytes(infoStr.getBytes(), PersonalPaths.infoPath, false);
            }
        }
        else {
            // request failed: fall back to the cached copy
            byte[] buffer = FileUtils.readBytes(PersonalPaths.infoPath);
            if (buffer != null && buffer.length > 0) {
                infoStr = new String(buffer);
            }
        }

        // discard data that belongs to another user
        if (!UserPrefs.getUserId().equals(JsonUtil.parseString(infoStr, "u_id"))) {
            return null;
        }
        return infoStr;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog shown here is dismissed in showUserInfo once the background step finishes.
        activity.loadingDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        return requestUserInfo(params);
    }

    /**
     * Runs on the UI thread; the dialog is dismissed first so it closes even when no lorrorex_user
     * object is found.
     */
    protected void showUserInfo(String result) {
        super.onPostExecute(result);
        activity.loadingDialog.dismiss();
        JSONObject jsonObject_lorrorex_user = JsonUtil.parseNestedObject(result, "lorrorex_user");
        if (jsonObject_lorrorex_user == null) {
            Logger.logError("jsonObject_lorrorex_user = null");
        }
        else {
            String phaseName = JsonUtil.getString(jsonObject_lorrorex_user, "u_phasename");
            phase = JsonUtil.getInt(jsonObject_lorrorex_user, "u_phase");
            activity.phaseText.setText(phaseName);
            // Phase 2 gets exam-area labels and phase 1 gets city labels; any other value leaves
            // the labels unchanged. SettingClickListener later reads areaLeftText to choose the
            // area picker's phaseName extra.
            if (phase == 2) {
                activity.areaLeftText.setText("选择考区");
                activity.timeLeftText.setText("高考时间");
            }
            if (phase == 1) {
                activity.areaLeftText.setText("选择城市");
                activity.timeLeftText.setText("中考时间");
            }
            String schoolName = JsonUtil.getString(jsonObject_lorrorex_user, "u_schoolname");
            // Empty fields leave the view's current text in place instead of blanking it.
            if (!TextUtils.isEmpty(schoolName)) {
                activity.schoolText.setText(schoolName);
            }
            String examTime = JsonUtil.getString(jsonObject_lorrorex_user, "u_examtime");
            if (!TextUtils.isEmpty(examTime)) {
                activity.timeText.setText(examTime);
            }
            String areaName = JsonUtil.getString(jsonObject_lorrorex_user, "u_areaname");
            if (!TextUtils.isEmpty(areaName)) {
                activity.areaText.setText(areaName);
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        showUserInfo(result);
    }

}
