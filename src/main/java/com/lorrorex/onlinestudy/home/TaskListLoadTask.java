/*
 * Fetches the current user's task list with a sign=3 post and saves every non-empty reply to a
 * file. When the request yields nothing, it falls back to the last saved copy. On the UI thread it
 * closes the fragment's loading dialog, parses the JSON into TaskBeans and writes each bean into
 * the fragment's parallel view lists by index. It then applies the sign state from the same JSON.
 */
package com.lorrorex.onlinestudy.home;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorrorex.onlinestudy.bean.task.TaskBean;
import com.lorrorex.onlinestudy.config.TaskApis;
import com.lorrorex.onlinestudy.config.TaskBoxPaths;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;
import com.lorrorex.onlinestudy.parser.task.TaskParser;

import github.toolkit.util.FileUtils;
import github.toolkit.util.HttpUtil;

import java.util.List;

/**
 * Loads the task list for TaskBoxFragment. The last non-empty response is kept at taskJsonPath for
 * offline use.
 */
final class TaskListLoadTask extends AsyncTask<Void, Void, String> {

	/**
	 * Owner of the view lists filled in onPostExecute. Each list is indexed in step with the
	 * parsed beans.
	 */
	final TaskBoxFragment fragment;

	TaskListLoadTask(TaskBoxFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {

		StringBuilder req = new StringBuilder();
		req.append("u_id=").append(UrlUtil.encodeUrl(UserPrefs.getUserId()));
		req.append("&sign=").append(UrlUtil.encodeUrl("3"));
		// A null or empty value here means the request gave nothing usable, which selects the
		// cache branch below.
		String jsonData = HttpUtil.postText(TaskApis.gotoTaskUrl, req.toString());

		// cache the response, or fall back to the cached copy when the request fails
		if ((jsonData != null) && (jsonData.length() > 0)) {
			if ((jsonData != null) || (jsonData.length() > 0)) {
				FileUtils.writeBytes(jsonData.getBytes(), TaskBoxPaths.taskJsonPath, false);
			}
		} else {
			// When both the network and the cache are empty, jsonData keeps its null or empty
			// value and onPostExecute only closes the dialog.
			byte[] data = FileUtils.readBytes(TaskBoxPaths.taskJsonPath);
			if ((data != null) && (data.length > 0)) {
				jsonData = new String(data);
			}
		}
		return jsonData;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The dialog is dismissed first, so it closes even when the result is empty and nothing
		// else runs.
		fragment.loadingDialog.dismiss();
		if ((result != null) && (result.length() > 0)) {
			List<TaskBean> listTask = TaskParser.parseTasks(result);
			// Beans map to rows by position. More than six beans would raise
			// IndexOutOfBoundsException on the view lists.
			for (int i = 0; (listTask != null) && (i < listTask.size()); i++) {
				// rowTextViews always takes taskbean.str, even when it is empty. The other views
				// below keep their previous text when the matching bean field is empty.
				TaskBean taskbean = listTask.get(i);
				((TextView) fragment.rowTextViews.get(i)).setText(taskbean.str);

				if (!TextUtils.isEmpty(taskbean.titleName)) {
					((TextView) fragment.titleViews.get(i)).setText(taskbean.titleName);
				}
				if (!TextUtils.isEmpty(taskbean.text1)) {
					((TextView) fragment.hidden1Views.get(i)).setText(taskbean.text1);
				}

				if (!TextUtils.isEmpty(taskbean.text2)) {
					((TextView) fragment.hidden2Views.get(i)).setText(taskbean.text2);
				}

				if (!TextUtils.isEmpty(taskbean.btnTitle)) {
					((TextView) fragment.actionViews.get(i)).setText(taskbean.btnTitle);
				}

				// A positive number shows as "+N". Zero or a negative value is still set but made
				// INVISIBLE, so the row layout keeps its space.
				if (taskbean.number > 0) {
					((TextView) fragment.valueViews.get(i)).setText("+" + taskbean.number);
					((TextView) fragment.valueViews.get(i)).setVisibility(View.VISIBLE);
				}

				if (taskbean.number <= 0) {
					((TextView) fragment.valueViews.get(i)).setText(taskbean.number + "");
					((TextView) fragment.valueViews.get(i)).setVisibility(View.INVISIBLE);
				}

			}

			// Runs after the rows are filled, so the signed state overrides the btnTitle set on
			// action view 0.
			fragment.updateSignState(result);
		}
	}
}
