/*
 * Handles a tap on one letter slot of an explanation block. Every slot in that group goes back to
 * the normal style, the tapped slot is marked selected, and that option's process is loaded into
 * the block's web view. In the last group, a tap with a non-empty process clears the fragment's
 * autoScroll flag. As a result, the scroll below happens on the first such tap only.
 */
package com.lorrorex.onlinestudy.pager.parser;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.answer.OptionAnswerBean;
import com.lorrorex.onlinestudy.parser.WebViewUtil;

import java.util.List;

final class OptionSelectListener implements View.OnClickListener {
	private int groupIndex;
	private int optionIndex;
	final ExamParserFragment fragment;
	private WebView contentView;
	
	public OptionSelectListener(ExamParserFragment fragment, int groupIndex, int optionIndex, WebView contentView) {
		this.fragment = fragment;
		this.groupIndex = groupIndex;
		this.optionIndex = optionIndex;
		this.contentView = contentView;
	}

	@Override
	public void onClick(View v) {
		List<TextView> list = fragment.parserViews.get(groupIndex);
		for (int i = 0; i < list.size(); i++) {
			fragment.parserViews.get(groupIndex).get(i).setBackgroundResource(R.drawable.bg_exampager_option_normal);
			fragment.parserViews.get(groupIndex).get(i).setTextColor(Color.parseColor("#0099FF"));
		}
		fragment.parserViews.get(groupIndex).get(optionIndex).setBackgroundResource(R.drawable.bg_exampager_option_selected);
		fragment.parserViews.get(groupIndex).get(optionIndex).setTextColor(Color.parseColor("#FFFFFF"));
		OptionAnswerBean bean = fragment.optionData.get(groupIndex).get(optionIndex);
		String solve = bean.process;
		// An empty process keeps the previous explanation and skips scrolling.
		if (!TextUtils.isEmpty(solve)) {

			contentView.loadDataWithBaseURL(WebViewUtil.spaceA, solve, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
			
			if (groupIndex == fragment.optionData.size() - 1) {
				if (fragment.autoScroll) {
					// Two messages, 40 ms and 500 ms later, each scroll 200 px through
					// ParserScrollHandler, 400 px in all.
					fragment.scrollHandler.sendEmptyMessageDelayed(fragment.scrollMsg, 40);
					fragment.scrollHandler.sendEmptyMessageDelayed(fragment.scrollMsg, 500);
				}

				fragment.autoScroll = false;
				
			}
		}
	}

}
