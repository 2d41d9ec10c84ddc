/*
 * Arguments are read in onAttach. onCreateView inflates the view once, finds the web view and
 * loads the text; later calls return the cached rootView without reloading. onDestroyView detaches
 * that root from its parent so it can be returned again. A missing or empty file, or a parse with
 * no entries, leaves the web view with nothing loaded.
 */
package com.lorrorex.onlinestudy.pager.text;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.history.HistoryDetail;
import com.lorrorex.onlinestudy.config.ExamPaths;
import com.lorrorex.onlinestudy.parser.WebViewUtil;
import com.lorrorex.onlinestudy.parser.lesson.LoreParser;

import github.toolkit.util.FileUtils;

import java.util.List;

/**
 * Shows, in a web view, the content of lore entry currIndex parsed from the cached gap detail file
 * for l_id.
 */
public class TextFragment extends Fragment {

	protected View rootView;
	private int lId;
	private int currIndex;
	private WebView webView;

	private void initWebView() {
		webView = (WebView) rootView.findViewById(R.id.wv_parger_word);
	}

	private void loadText() {

		String path = ExamPaths.gapDetailPath(lId);
		byte[] bytes = FileUtils.readBytes(path);
		if (bytes == null || bytes.length <= 0) {
			return;
		}

		// The bytes decode with the platform default charset. currIndex is zero-based, so 0 shows
		// the first parsed entry.
		String response = new String(bytes);
		List lores = LoreParser.parseLore(response);
		if (lores == null || lores.size() <= 0) {
			return;
		}
		HistoryDetail lore = (HistoryDetail) lores.get(currIndex);

		webView.loadDataWithBaseURL(WebViewUtil.spaceA, lore.content, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_text, null);
			// initWebView must run before loadText, which writes into webView.
			initWebView();
			loadText();
		}
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A missing l_id or currIndex reads as 0.
		lId = getArguments().getInt("l_id");
		currIndex = getArguments().getInt("currIndex");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ViewGroup parent = (ViewGroup) rootView.getParent();
		parent.removeView(rootView);
	}
}
