/*
 * After a verification code is accepted, saves the user's new phone number on the server and
 * restarts the user screens. The loading dialog appears before the background request, which posts
 * a URL-encoded JSON payload. On completion the dialog is dismissed, the user-management screen is
 * opened and AppState.finishAllActivities is called.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.content.Intent;
import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.AppState;
import com.lorrorex.onlinestudy.config.UserApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfirmCodeUploadTask extends AsyncTask<Void, Void, Void> {
    final ConfirmCodeActivity activity ;

    ConfirmCodeUploadTask(ConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        JSONObject jsonObject = new JSONObject();
        final String encodeUserId = UrlUtil.encodeUrl(UserPrefs.getUserId());
        final String encodeUserPhone = UrlUtil.encodeUrl(activity.phone);
        // A JSONException is only logged, and the request is still sent with whatever fields were
        // added.
        try {
            jsonObject.put("u_id", encodeUserId);
            jsonObject.put("u_phone", encodeUserPhone);
        } catch (JSONException e) {
            github.caiyanglib.logging.Logger.logError("有异常：" + e);
        }
        // Each field is encoded once on its own and then again as part of the whole JSON text,
        // which gives a form body of update=<encoded JSON>.
        String encodeHead = "update=";
        String encodeUpdate = UrlUtil.encodeUrl(jsonObject.toString());
        String updateJSONInfo = encodeHead + encodeUpdate;
        // 更新电话号码
        github.toolkit.util.HttpUtil.postText(UserApis.updateUserUrl,updateJSONInfo);
        // The server reply is discarded, so the flow continues the same way whether or not the
        // update succeeded.
        return null;
    }

    protected void onPostExecute(Void result) {
        onUpdateFinished(result);
    }

    protected void onUpdateFinished(Void result) {
        activity.loadingDialog.dismiss();
        Intent intent = new Intent(activity.context, UserManActivity.class);
        activity.startActivity(intent);
        AppState.finishAllActivities();
        super.onPostExecute(result);
    }
}
