/*
 * Fetches the reasoning steps of one course section in the background for AnalyzeDetailActivity,
 * caching them on disk and falling back to that cache when the server returns nothing.
 * onPreExecute shows the loading dialog, and doInBackground runs fetchData. On the main thread,
 * onPostExecute hands the text to handleResult, which dismisses the dialog and calls showData.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.config.QuestionApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

//理清思路详情——AsyncTask
 final class AnalyzeDetailLoadTask extends AsyncTask<Void, Void, String> {

    final AnalyzeDetailActivity activity;

     protected  String fetchData(Void params[]) {
        // The request is keyed by course section id, while the list task sends the question group
        // id.
        String content = "u_id=" + UrlUtil.encodeUrl(UserPrefs.getUserId()) + "&cs_id=" + UrlUtil.encodeUrl(activity.courseSectionId + "");
        String url = QuestionApis.clearThinkDetailUrl;
        String result = HttpUtil.postText(url, content);
        String data = result;
        // A null or empty reply reads this section's cache file; if that is empty too, data stays
        // as the reply.
        if(result == null || result != null && result.length() <= 0) {
            //网络没有数据时读取本地缓存
            byte[] bytes = FileUtils.readBytes(ExamPaths.clearThinkDetailPath(activity.courseSectionId));
            if(bytes != null && bytes.length > 0) {
                data = new String(bytes);
            }
        } else {
            if(result != null && result.length() > 0) {
                // Only non-empty replies are written, so an empty reply never replaces a stored
                // copy.
                FileUtils.writeBytes(result.getBytes(), ExamPaths.clearThinkDetailPath(activity.courseSectionId), false);
            }
        }
        // Text whose u_id differs from the current user's id is dropped, and null leaves the pager
        // empty.
        if(!UserPrefs.getUserId().equals(JsonUtil.parseString(data, "u_id"))) {
            Logger.logError("默认uid  不对");
            return null;
        }else {
		return data;
      }
	}

	
	protected void handleResult( String result) {
		super.onPostExecute(result);
		activity.loadingDialog.dismiss();
		activity.showData(result);
	}
	
	
	
	@Override
	protected  String doInBackground( Void... params) {
		return fetchData(params);
	}
	
	@Override
	protected void onPostExecute( String result) {
		// A screen destroyed meanwhile (e.g. by a rotation) is left alone.
		if (activity.getSupportFragmentManager().isDestroyed())
			return;
		handleResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingDialog.show();
	}
	
	
	AnalyzeDetailLoadTask(AnalyzeDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
}
