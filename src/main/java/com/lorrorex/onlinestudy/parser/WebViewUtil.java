/*
 * Holds the UTF-8 encoding and text/html MIME type that callers use when loading HTML. configure
 * turns off both scrollbars of a WebView and sets a single-column layout with a wide viewport.
 */
package com.lorrorex.onlinestudy.parser;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtil {
	public static String spaceA = " ";
	public static String spaceB = " ";
	/**
	 * 编码
	 */
	public static String encoding = "UTF-8";
	/**
	 * MIME类型
	 */
	public static String mimeType = "text/html";

	public static void configure(WebView webView) {
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		WebSettings webSettings = webView.getSettings();

		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setUseWideViewPort(true);
	}
}
