/*
 * Registers the user built up in AppState.registerBean, then logs in with the same credentials and
 * opens the main screen. onPreExecute shows the loading dialog, doInBackground posts the
 * registration form and then the login form and records the outcome in registered, and
 * onPostExecute, which AsyncTask runs after doInBackground, dismisses the dialog and either moves
 * to IndexActivity or shows a server-error toast. Every failure, from an empty reply to unparsable
 * JSON or a false success flag, ends in that same toast.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.activity.IndexActivity;
import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.RegisterApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.Md5Util;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.caiyanglib.logging.Logger;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;
import github.toolkit.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RegisterTask extends AsyncTask<Void, Void, Void> {

    final AddInviteCode activity;

    /**
     * Written only in doInBackground and read in onPostExecute; it becomes true only after both
     * registration and login report success.
     */
    private boolean registered;

    RegisterTask(AddInviteCode activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Set to false first, so every early return leaves the failure result.
        registered = false;
        String name = UrlUtil.encodeUrl(AppState.registerBean.userName);
        // The password is sent as its MD5 hash, URL-encoded like the other fields; the same
        // encoded value is reused for the login request.
        String md5pwd = UrlUtil.encodeUrl(Md5Util.md5(AppState.registerBean.password));
        String role = UrlUtil.encodeUrl(AppState.registerBean.role);
        String phone = UrlUtil.encodeUrl(AppState.registerBean.phone);
        // Form-encoded body built from registerBean; subject and its version are read through
        // nested beans, so both must be set before this task runs, and the invite code is read
        // straight from the et_inviteCode field.
        String param = "u_name=" + name
                + "&u_password=" + md5pwd
                + "&u_role=" + role
                + "&u_phone=" + phone
                + "&u_nickname=" + UrlUtil.encodeUrl(AppState.registerBean.nickname)
                + "&u_school=" + UrlUtil.encodeUrl(AppState.registerBean.school)
                + "&u_phase=" + UrlUtil.encodeUrl(AppState.registerBean.phaseId)
                + "&u_examtime=" + UrlUtil.encodeUrl(AppState.registerBean.examTime)
                + "&u_subject=" + UrlUtil.encodeUrl(AppState.registerBean.subject.subjectId)
                + "&u_version=" + UrlUtil.encodeUrl(AppState.registerBean.subject.version.versionId)
                + "&u_area=" + UrlUtil.encodeUrl(AppState.registerBean.areaId)
                + "&u_invite=" + UrlUtil.encodeUrl(((EditText) activity.findViewById(R.id.et_inviteCode)).getText().toString())
                ;
        String registerResponse = HttpUtil.postText(RegisterApis.registerUrl, param);
        // A null or empty reply leaves registered false, so onPostExecute shows the error toast.
        if (registerResponse == null || registerResponse.length() <= 0) {
            Logger.logError("注册的返回码为空");
            return null;
        }
        Logger.logError("registerResponse = " + registerResponse);

        try {
            JSONObject registerJson = new JSONObject(registerResponse);
            String result = JsonUtil.getString(registerJson, "success");
            // Any value other than the exact string "true" counts as failed registration and skips
            // the login.
            if ("true".equals(result)) {
                // Registration succeeded: log in right away with the same credentials
                String loginParam = "u_phone=" + phone + "&u_password=" + md5pwd;
                String loginResponse = HttpUtil.postText(RegisterApis.loginUrl, loginParam);
                if (loginResponse == null) {
                    return null;
                }
                JSONObject loginJson = new JSONObject(loginResponse);
                // The user record is read from the first element of lorrorex_users; its u_id,
                // u_subject and u_phase are stored in UserPrefs.
                JSONArray usersArray = JsonUtil.getArray(loginJson, "lorrorex_users");

                String loginSuccess = JsonUtil.getString(loginJson, "success");
                if ("true".equalsIgnoreCase(loginSuccess)) {
                    JSONObject info = usersArray.getJSONObject(0);
                    // The saved login uses userName and the password as held in registerBean, not
                    // the MD5 value sent to the server.
                    UserPrefs.saveLogin(AppState.registerBean.userName, AppState.registerBean.password);
                    UserPrefs.setUserId(JsonUtil.getString(info, "u_id"));
                    UserPrefs.setSubjectId(JsonUtil.getString(info, "u_subject"));
                    UserPrefs.setPhaseId(JsonUtil.getString(info, "u_phase"));
                    registered = true;
                }
            }
        } catch (JSONException e) {
            // A parse error is only logged; registered stays false and the error toast follows.
            Logger.logError("有异常：" + e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The dialog shown in onPreExecute is dismissed on both outcomes before anything else
        // happens.
        activity.loadingDialog.dismiss();

        if (registered) {
            Intent i = new Intent(activity.context, IndexActivity.class);
            activity.startActivity(i);
            // Finishing removes the invite-code screen, so back from IndexActivity does not return
            // to it.
            activity.finish();
        } else if (!registered) {
            Logger.logError("登录出错");
            ToastUtil.showShort(activity.context, "服务器异常！");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show();
    }
}
