/*
 * Logs a user in off the UI thread. onPreExecute shows the activity's loading dialog,
 * doInBackground posts the phone number and MD5-hashed password and reads the JSON reply, and
 * onPostExecute hides the dialog and acts on the result. The two flags carry the outcome from the
 * background step to the UI step. On success, the typed credentials and the user's id, subject and
 * phase go into UserPrefs.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.os.AsyncTask;

import com.lorrorex.onlinestudy.activity.IndexActivity;
import com.lorrorex.onlinestudy.config.RegisterApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.Md5Util;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;
import github.toolkit.util.ToastUtil;
import github.caiyanglib.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginTask extends AsyncTask<Void, Void, Void> {
	final LoginActivity activity;
	/**
	 * True only when the reply has success "true" and a non-empty "lorrorex_users" array.
	 */
	private boolean loginSucceeded;
	/**
	 * Set when the reply says success "false" or when its JSON cannot be parsed.
	 */
	private boolean serverError;

	LoginTask(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	protected Void loginInBackground(Void... params) {
		try {
			serverError = false;
			loginSucceeded = false;

			// Form body such as "u_phone=...&u_password=...", with both values URL-encoded and the
			// password hashed before encoding.
			String loginContent = "u_phone="
					+ UrlUtil.encodeUrl(activity.phoneEdit.getText().toString()) + "&"
					+ "u_password=" + UrlUtil.encodeUrl(Md5Util.md5(activity.pwdEdit.getText().toString()));
			String jsonString = HttpUtil.postText(RegisterApis.loginUrl, loginContent);

			// A null or empty reply sets neither flag, so it is reported as wrong credentials.
			if (jsonString != null && jsonString.length() > 0) {
				JSONObject jsonObject = new JSONObject(jsonString);
				String success = JsonUtil.getString(jsonObject, "success");

				if ("false".equalsIgnoreCase(success)) {
					serverError = true;
				}

				JSONArray usersArray = JsonUtil.getArray(jsonObject, "lorrorex_users");
				if (usersArray != null && usersArray.length() > 0) {
					JSONObject info = usersArray.getJSONObject(0);
					if (info != null && "true".equalsIgnoreCase(success)) {
						UserPrefs.saveLogin(activity.phoneEdit.getText().toString(), activity.pwdEdit
								.getText().toString());
						UserPrefs.setUserId(JsonUtil.getString(info, "u_id"));
						UserPrefs.setSubjectId(JsonUtil.getString(info, "u_subject"));
						UserPrefs.setPhaseId(JsonUtil.getString(info, "u_phase"));
						loginSucceeded = true;
					}
				}

			}
		} catch (JSONException ex) {
			serverError = true;
			Logger.logError("有异常：" + ex);
		}
		return null;
	}

	protected void onLoginResult(Void result) {
		super.onPostExecute(result);
		activity.loadingDialog.dismiss();

		// Example: success "false" shows the server-error toast, while success "true" with an
		// empty users array sets neither flag and shows the wrong-credentials toast.
		if (loginSucceeded && !serverError) {
			Intent intent = new Intent(activity, IndexActivity.class);
			activity.startActivity(intent);
		} else if (!loginSucceeded && !serverError) {
			ToastUtil.showShort(activity.context, "账号|密码错误");
		} else if (serverError) {
			ToastUtil.showShort(activity.context, "服务器异常！");
		}
	}

	protected Void doInBackground(Void... params) {
		return loginInBackground(params);
	}

	protected void onPostExecute(Void result) {
		onLoginResult(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingDialog.show();
	}
}
