/*
 * Fetches the lore detail for activity.loreId in the background and passes it to setupPages on the
 * UI thread. The post carries the user id and l_id. An empty reply falls back to a cache file for
 * that lore, and any non-empty text, whether from the server or the cache, is written back to that
 * file. Unlike the option and history tasks, it shows no loading dialog.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager.check;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.config.QuestionApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

final class CheckDetailLoadTask extends AsyncTask<Void, Void, String> {

	final CheckDetailActivity activity;

	CheckDetailLoadTask(CheckDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {

		return loadCheckDetail(params);
	}

	@Override
	protected void onPostExecute(String gapData) {

		showCheckDetail(gapData);
	}

	protected String loadCheckDetail(Void... params) {
		String entity = "u_id=" + UrlUtil.encodeUrl(UserPrefs.getUserId());
		entity += ("&l_id=" + UrlUtil.encodeUrl(activity.loreId + ""));
		String gapData = HttpUtil.postText(QuestionApis.knowPointDetailUrl,
				entity);
		// 读取或记录缓存
		if (gapData == null || gapData.length() <= 0) {
			byte[] gapCache = FileUtils.readBytes(ExamPaths
					.gapDetailPath(activity.loreId));
			if (gapCache != null && gapCache.length > 0) {
				gapData = new String(gapCache);
			}
		}
		if (gapData != null && gapData.length() > 0) {

			FileUtils.writeBytes(gapData.getBytes(),
					ExamPaths.gapDetailPath(activity.loreId), false);
		}

		// If u_id does not match the UserPrefs id, the data is dropped and an error is logged, so
		// no pages are built.
		String uid = JsonUtil.parseString(gapData, "u_id");
		if (!UserPrefs.getUserId().equals(uid)) {

			gapData = null;
			Logger.logError("默认uid  不对");
		}
		return gapData;
	}

	protected void showCheckDetail(String gapData) {

		super.onPostExecute(gapData);
		if (!TextUtils.isEmpty(gapData))
			activity.setupPages(gapData);
	}
}
