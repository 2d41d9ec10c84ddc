/*
 * Scrolls the explanation page down 200 px for each message whose what equals the fragment's
 * scrollMsg, as sent by OptionSelectListener; other messages are ignored.
 */
package com.lorrorex.onlinestudy.pager.parser;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak") 
final class ParserScrollHandler extends Handler {
		final ExamParserFragment fragment;

		ParserScrollHandler(ExamParserFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == fragment.scrollMsg) {
				fragment.scrollView.scrollBy(0, 200);
			}
		}
	}
