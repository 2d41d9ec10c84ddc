/*
 * Percent-encodes a string as UTF-8 form data. If encoding throws, it logs the error and returns
 * the input unchanged.
 */
package com.lorrorex.onlinestudy.parser;

import github.caiyanglib.logging.Logger;

import java.net.URLEncoder;

public class UrlUtil {
	public static String encodeUrl(String url) {
		try {
			url = URLEncoder.encode(url, "UTF-8");
		} catch (Exception e) {
			Logger.logError("有异常：" + e);
		}
		return url;
	}

}
