/*
 * URL-encodes a form value through URLEncoder. It uses ISO-8859-1 when no encoding is named, and
 * an unknown encoding name becomes an IllegalArgumentException.
 */
package com.http.multipart;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FormEncoder {

	public static String encode(final String param, final String encoding) {
		try {
			String actualEncoding = encoding == null ? "ISO-8859-1" : encoding;
			return URLEncoder.encode(param, actualEncoding);
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalArgumentException(ex);
		}
	}
}
