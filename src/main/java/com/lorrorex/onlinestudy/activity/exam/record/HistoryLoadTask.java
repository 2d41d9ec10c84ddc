/*
 * Loads the record list for HistoryCompactActivity: onPreExecute shows the loading dialog,
 * doInBackground posts the user id to the URL for the current record type, and onPostExecute
 * dismisses the dialog and passes non-empty text to the activity's showRecords. A non-empty reply
 * overwrites the cache file for that type; an empty or null reply falls back to that file.
 */
package com.lorrorex.onlinestudy.activity.exam.record;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.HistoryApis;
import com.lorrorex.onlinestudy.config.PracticePaths;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;

final class HistoryLoadTask extends AsyncTask<Void, Void, String> {

	final HistoryCompactActivity activity;

	HistoryLoadTask(HistoryCompactActivity historyCompactActivity) {

		this.activity = historyCompactActivity;
	}

	@Override
	protected String doInBackground(Void... params) {
		return loadRecords(params);
	}

	@Override
	protected void onPostExecute(String recordsString) {
		showRecords(recordsString);
	}

	protected String loadRecords(Void... params) {

		String entity = "u_id=" + UrlUtil.encodeUrl(UserPrefs.getUserId());

		// Wrong-answer browsing posts to the wrong-list URL, and practice history posts to the
		// history URL.
		String historyUrl = "练习历史".equals(activity.recordType) ? HistoryApis.historyUrl
				: "";
		String historyRecords = HttpUtil.postText(
				"错题浏览".equals(activity.recordType) ? HistoryApis.wrongListUrl
						: historyUrl, entity);

		// Each record type reads and writes its own cache file.
		String cachePath = "错题浏览".equals(activity.recordType) ? FileUtils.getFilePath("wrongList.json")
				: PracticePaths.historyListPath;
		if (historyRecords != null && historyRecords.length() > 0) {
			if (historyRecords != null && historyRecords.length() > 0) {
				FileUtils.writeBytes(historyRecords.getBytes(),
						cachePath, false);
			}
		} else {
			byte[] data = FileUtils.readBytes(cachePath);
			if (data != null && data.length > 0) {

				historyRecords = new String(data);
			}
		}
		// Text whose u_id differs from the UserPrefs id is replaced by null, so the list is left
		// as it is.
		String uid = JsonUtil.parseString(historyRecords, "u_id");
		if (!UserPrefs.getUserId().equals(uid)) {

			historyRecords = null;
		}
		return historyRecords;

	}

	protected void showRecords(String recordsString) {
		super.onPostExecute(recordsString);
		// The dialog is dismissed before the content check, so it closes even when nothing was
		// loaded.
		activity.loadingDialog.dismiss();
		if (recordsString != null && recordsString.length() > 0) {
			activity.showRecords(recordsString);
		}

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

		activity.loadingDialog.show();
	}

}
