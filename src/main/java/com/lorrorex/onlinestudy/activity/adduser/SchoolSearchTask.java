/*
 * Posts a school name query in the background and passes a non-empty reply to
 * SchoolActivity.loadSchools on the UI thread.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.RegisterApis;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.HttpUtil;

final class SchoolSearchTask extends AsyncTask<Void, Void, String> {
	final SchoolActivity activity;
	private String schoolName;

	public SchoolSearchTask(SchoolActivity schoolActivity, String schoolName) {
		activity = schoolActivity;
		this.schoolName = schoolName;
	}

	protected String searchSchools(Void... params) {
		// Builds the form body scname=<encoded name>. The reply from HttpUtil.postText becomes the
		// task's result.
		String requestString = "scname=" + UrlUtil.encodeUrl(schoolName);
		return HttpUtil.postText(RegisterApis.beforeSchoolUrl, requestString);

	}

	protected void deliverResult(String result) {
		super.onPostExecute(result);
		// A null or empty reply is dropped, so the list already shown stays as it is.
		if (result == null || result.length() <= 0) {
			return;
		}

		activity.loadSchools(result);
	}

	@Override
	protected String doInBackground(Void... params) {
		return searchSchools(params);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
