/*
 * Loads the option detail for the activity's poId off the UI thread: onPreExecute shows the
 * loading dialog, doInBackground posts the user id and poId to the server, and onPostExecute
 * dismisses the dialog and passes non-empty text to the activity's showData. A non-empty reply is
 * saved to a cache file for that poId; an empty or null reply falls back to that file.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager.analyze;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.config.QuestionApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;

final class OptionDetailLoadTask extends AsyncTask<Void, Void, String> {

	final OptionDetailActivty activity;

	OptionDetailLoadTask(OptionDetailActivty optionDetailActivty) {

		this.activity = optionDetailActivty;
	}

	@Override
	protected String doInBackground(Void... params) {
		return loadOptionDetail(params);
	}

	@Override
	protected void onPostExecute(String feedback) {
		showOptionDetail(feedback);
	}

	protected String loadOptionDetail(Void... params) {
		String entity = "u_id=" + UrlUtil.encodeUrl(UserPrefs.getUserId());
		entity += ("&po_id=" + UrlUtil.encodeUrl(activity.poId + ""));
		String feedback = HttpUtil.postText(QuestionApis.findOptionUrl, entity);
		if (feedback != null && feedback.length() > 0) {
			FileUtils.writeBytes(feedback.getBytes(),
					ExamPaths.clearOptionFeedbackPath(activity.poId), false);
		} else {
			byte data[] = FileUtils.readBytes(ExamPaths
					.clearOptionFeedbackPath(activity.poId));
			if (data != null && data.length > 0) {
				feedback = new String(data);
			}
		}
		// Text whose u_id field differs from the UserPrefs user id is dropped, so nothing is shown
		// in that case.
		String uid = JsonUtil.parseString(feedback, "u_id");
		if (!UserPrefs.getUserId().equals(uid)) {
			feedback = null;
		}
		return feedback;
	}

	protected void showOptionDetail(String feedback) {

		super.onPostExecute(feedback);
		// The dialog is dismissed before the empty check, so it closes even when nothing loaded.
		activity.loadingDialog.dismiss();
		if (!TextUtils.isEmpty(feedback))
			activity.showData(feedback);
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

		activity.loadingDialog.show();
	}
}
