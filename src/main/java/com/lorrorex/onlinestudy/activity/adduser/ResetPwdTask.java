/*
 * Sends the new password for the displayed phone number in the background. On success it opens
 * LoginActivity, and otherwise it shows a failure toast. The outcome travels from doInBackground
 * to onPostExecute through the reset field.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.content.Intent;
import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.RegisterApis;
import com.lorrorex.onlinestudy.parser.Md5Util;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;
import github.toolkit.util.ToastUtil;
import github.caiyanglib.logging.Logger;

import org.json.JSONObject;

final class ResetPwdTask extends AsyncTask<Void, Void, Void> {
	final ResetPwdActivity activity;
	private boolean reset;

	ResetPwdTask(ResetPwdActivity resetPwdActivity) {
		activity = resetPwdActivity;
	}

	protected Void submitNewPassword(Void... params) {
		try {
			String userPhone = UrlUtil.encodeUrl(activity.phoneEdit.getText()
					.toString());
			// The password is MD5-hashed and then URL-encoded before sending, giving a body of the
			// form u_password=<hash>&u_phone=<number>.
			String urlParameters = "u_password="
					+ UrlUtil.encodeUrl(Md5Util.md5(activity.passwordEdit
							.getText().toString())) + "&u_phone=" + userPhone;
			String result = HttpUtil.postText(RegisterApis.rePasswordUrl,
					urlParameters);
			Logger.logError("返回码 = " + result);
			// Any exception, such as a reply that is not JSON, skips this line and leaves reset
			// false, so the failure toast is shown.
			reset = "true".equals(JsonUtil.getString(new JSONObject(result), "success"));

		} catch (Exception e) {
			Logger.logError("有异常：" + e);
		}
		return null;
	}

	protected void goToLogin(Void result) {
		super.onPostExecute(result);
		if (!reset) {
			ToastUtil.showShort(activity.context, "密码重置失败");
			return;
		}
		Intent intent = new Intent(activity.context, LoginActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return submitNewPassword(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		goToLogin(result);
	}
}
