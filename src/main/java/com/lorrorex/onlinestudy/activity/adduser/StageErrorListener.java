/*
 * Shows a short server-error toast on the stage screen when the Volley phase request fails.
 * Nothing is retried or cached here.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import github.toolkit.util.ToastUtil;

class StageErrorListener implements Response.ErrorListener {
	final StageActivity activity;

	StageErrorListener(StageActivity stageActivity) {
		this.activity = stageActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showShort(activity.context, "服务器异常");
	}
}
