/*
 * Posts a sign-in request for the stored user on a background thread, then on the UI thread stores
 * today's date as the last sign date, refreshes the fragment's sign state and reloads its task
 * list. The fragment's loading dialog is shown before the request. On success it stays open until
 * TaskListLoadTask dismisses it, so the two tasks share the dialog and run in that order.
 */
package com.lorrorex.onlinestudy.home;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.SignInPrefs;
import com.lorrorex.onlinestudy.config.TaskApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.TimeUtil;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.HttpUtil;
import github.toolkit.util.PrefsUtil;
import github.toolkit.util.ToastUtil;

//签到
final class SignInTask extends AsyncTask<Void, Void, String> {
	
		/**
		 * Fragment whose loadingDialog, updateSignState and loadTaskList this task drives from
		 * both threads.
		 */
		final TaskBoxFragment fragment;

		SignInTask(TaskBoxFragment fragment) {
			this.fragment = fragment;
		}

		protected String fetchData(Void... params) {
			// The sign field is always the fixed value 4, URL-encoded like the user id.
			String postContent = "u_id=" + UrlUtil.encodeUrl(UserPrefs.getUserId())+ "&sign="+ UrlUtil.encodeUrl("4");
			return HttpUtil.postText(TaskApis.signInUrl, postContent);
		}

		@Override
		protected String doInBackground(Void... params) {
			// fetchData runs here on the worker thread, so the HTTP post never blocks the UI.
			return fetchData(params);
		}
		
		protected void handleResult(String result) {
			super.onPostExecute(result);
			// A null or empty reply leaves the sign state and task list untouched, closes the
			// loading dialog and says so. Otherwise the sign date is stored and the sign state
			// updates before the list reloads, whose task closes the dialog.
			if (result != null && result.length() > 0) {
				PrefsUtil.putString(fragment.getActivity(), SignInPrefs.latestSignDate, TimeUtil.today());
				fragment.updateSignState(result);
				fragment.loadTaskList();
			} else {
				fragment.loadingDialog.dismiss();
				ToastUtil.showShort(fragment.getActivity(), "服务器异常");
			}
		}
		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			fragment.loadingDialog.show();
		}
	};
