/*
 * Posts the tapped option's answer off the main thread. The fragment's loading dialog shows before
 * the post; once the post finishes, the dialog is dismissed and that option's detail page opens.
 * The result string is always null, and the server reply is not read.
 */
package com.lorrorex.onlinestudy.pager.analyze;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.bean.analyze.CoachOption;
import com.lorrorex.onlinestudy.config.QuestionApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;

import github.toolkit.util.HttpUtil;

final class SubmitAnswerTask extends AsyncTask<Void, Void, String> {
	
		private int position;
		final AnalyzeFragment fragment;

		public SubmitAnswerTask(AnalyzeFragment fragment, int position) {
			this.fragment = fragment;
			this.position = position;
		}

		/**
		 * The body carries the URL-encoded user id, lId, course id, question id, type 2, the
		 * upper-cased option letter and its trueFlag. The post is sent only when answerStates has
		 * an entry at position that is 0 or 1. Otherwise nothing is sent, yet the detail page
		 * still opens.
		 */
		protected String postAnswer(Void... params) {
			String userId = UrlUtil.encodeUrl(UserPrefs.getUserId());
			String lId = UrlUtil.encodeUrl(fragment.lId + "");
			String cId = UrlUtil.encodeUrl(fragment.courseId + "");
			String qId = UrlUtil.encodeUrl(fragment.questionData.id + "");
			String pType = UrlUtil.encodeUrl("2");
			String optionName = UrlUtil.encodeUrl(((CoachOption) fragment.questionData.options
					.get(position)).option.toUpperCase() + "");
			String optionResult = "";
			if (fragment.answerStates.size() > position
					&& (((Integer)fragment.answerStates.get(position)) == 0
					|| ((Integer)fragment.answerStates.get(position)) == 1)) {// true
																	// or
																	// false
				optionResult = UrlUtil.encodeUrl(fragment.answerStates.get(position) + "");
				String content = "u_id=" + userId + "&l_id=" + lId + "&c_id="
						+ cId + "&cq_p_id=" + qId
						+ "&cq_p_type=" + pType + "&doall_answer="
						+ optionName + "&doall_isorno=" + optionResult;
				HttpUtil.postText(QuestionApis.answerEndUrl, content);
			}
			return null;
		}

		@Override
		protected String doInBackground(Void... params) {
			return postAnswer(params);
		}
		
		protected void handleSubmitResult(String result) {
			super.onPostExecute(result);
			fragment.loadingDialog.dismiss();
			fragment.openDetail(position);
		}
		@Override
		protected void onPostExecute(String result) {
			handleSubmitResult(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			fragment.loadingDialog.show();
		}

	}
