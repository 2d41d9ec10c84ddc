/*
 * Asks the server in the background whether the phone number held by PhoneActivity is acceptable,
 * then shows a toast with the outcome on the UI thread. doInBackground and onPostExecute only hand
 * off to checkPhone and showCheckResult. The result is not passed as the task's return value. It
 * is passed through the static PhoneActivity.phoneValid flag, which every PhoneActivity and every
 * later check share.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lorrorex.onlinestudy.config.RegisterApis;

import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;
import github.toolkit.util.ToastUtil;
import github.caiyanglib.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class CheckPhoneTask extends AsyncTask<Void, Void, Void> {
    final PhoneActivity activity;

    CheckPhoneTask(PhoneActivity phoneActivity) {
        activity = phoneActivity;
    }

    protected Void checkPhone(Void... params) {
        try {
            // The flag is cleared first, so a JSON error or an empty reply leaves the number
            // marked invalid.
            PhoneActivity.phoneValid = false;
            String urlParameters = "u_phone=" + activity.phoneNum;
            String result = HttpUtil.postText(RegisterApis.beforeNumberUrl,
                    urlParameters);
            if (!TextUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                Logger.logError("返回码 = " + result);
                String resultCode = JsonUtil.getString(json, "result");
                // Only a "result" value of "0" marks the number valid. Any other code, for example
                // "1", clears the flag.
                if (resultCode.equals("0")) {
                    PhoneActivity.phoneValid = true;
                } else {
                    PhoneActivity.phoneValid = false;
                }
            }
        } catch (JSONException e) {
            Logger.logError("有异常：" + e);
        }
        return null;
    }

    protected void showCheckResult(Void result) {
        super.onPostExecute(result);
        // Reads the flag that checkPhone set just before, since the task's result itself is always
        // null.
        if (PhoneActivity.phoneValid) {
            ToastUtil.showShort(activity.context, "手机号合法");
            Logger.logError("手机号合法");
        } else {
            ToastUtil.showShort(activity.context, "手机号已经存在了");
            Logger.logError("手机号非法");
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return checkPhone(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showCheckResult(result);
    }
}
