/*
 * Builds one explanation block for each option group in the fragment's optionData and appends it
 * to answerBox in group order. The background step does nothing, so every view is made in
 * onPostExecute on the main thread. Each block records its five letter slots, A to E, in
 * parserViews at the group's index. OptionSelectListener later finds them there to restyle the
 * slots and swap the block's explanation.
 */
package com.lorrorex.onlinestudy.pager.parser;

import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.answer.OptionAnswerBean;
import com.lorrorex.onlinestudy.parser.WebViewUtil;

import java.util.ArrayList;
import java.util.List;

final class BuildParserTask extends AsyncTask<Void, Void, Void> {
	final ExamParserFragment fragment;

	BuildParserTask(ExamParserFragment fragment) {
		this.fragment = fragment;
	}

	protected Void prepareData(Void... params) {
		return null;
	}

	protected void addParserViews(Void result) {
		super.onPostExecute(result);
		for (int i = 0; i < fragment.optionData.size(); i++) {
			View v = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.block_exam_parser_small, null);
			List<OptionAnswerBean> list = fragment.optionData.get(i);
			// An empty group adds no block, and an empty entry to parserViews so that it stays indexed
			// by group.
			if (list == null || list.size() <= 0) {
				fragment.parserViews.add(new ArrayList());
				continue;
			}

			List<TextView> optionTips = new ArrayList<TextView>();
			WebView content = (WebView) v
					.findViewById(R.id.wv_optionAnswer);
			TextView num = (TextView) v
					.findViewById(R.id.tv_numSmall);
			// Blocks are numbered from 1, so group 0 shows "1".
			num.setText((i + 1) + "");
			TextView optionA = (TextView) v
					.findViewById(R.id.tv_opNameA);
			TextView optionB = (TextView) v
					.findViewById(R.id.tv_opNameB);
			TextView optionC = (TextView) v
					.findViewById(R.id.tv_opNameC);
			TextView optionD = (TextView) v
					.findViewById(R.id.tv_opNameD);
			TextView optionE = (TextView) v
					.findViewById(R.id.tv_opNameE);
			optionTips.add(optionA);
			optionTips.add(optionB);
			optionTips.add(optionC);
			optionTips.add(optionD);
			optionTips.add(optionE);
			fragment.parserViews.add(optionTips);
			boolean firstShowAnswer = true;
			for (int j = 0; j < list.size(); j++) {
				// Only the first five options of a group have a slot; any further options are
				// skipped.
				if (j < optionTips.size()) {
				
					String option = list.get(j).option;
					int trueFlag = list.get(j).trueFlag;
					// Only options with a letter and trueFlag 0 get a visible, clickable slot. The
					// first such option starts selected.
					if (!TextUtils.isEmpty(option) && trueFlag == 0) {
						fragment.parserViews.get(i).get(j).setText(option);
						fragment.parserViews.get(i).get(j).setVisibility(View.VISIBLE);
						fragment.parserViews.get(i).get(j).setOnClickListener(new OptionSelectListener(fragment, i, j, content));
						if (firstShowAnswer) {
							fragment.parserViews.get(i).get(j)
									.setBackgroundResource(R.drawable.bg_exampager_option_selected);
							fragment.parserViews.get(i).get(j).setTextColor(Color.parseColor("#FFFFFF"));
							firstShowAnswer = false;
						}
					}
				}
			}

			// The block opens on the first entry's process. That entry need not be the slot marked
			// selected: for example, when entry 0 has trueFlag 1 and entry 1 is the first with
			// trueFlag 0.
			String solve = list.get(0).process;
			content.loadDataWithBaseURL(WebViewUtil.spaceA, solve, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);

			// Appended, so the blocks stay in group order.
			fragment.answerBox.addView(v);
		}
	}

	/**
	 * doInBackground and onPostExecute only delegate to prepareData and addParserViews.
	 */
	@Override
	protected Void doInBackground(Void... params) {
		return prepareData(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		addParserViews(result);
	}
}
