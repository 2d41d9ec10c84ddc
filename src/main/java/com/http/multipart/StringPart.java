/*
 * Sends a text value as a multipart part. The constructor encodes the value to bytes once, in the
 * given charset or ISO-8859-1 by default, and passes the URL-encoded name and that charset to
 * StringPartHeaders. writeTo writes the header block, the value bytes and a CRLF, and
 * getContentLength sums the same three sizes.
 */
package com.http.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Multipart content part representing a String value
 */
public final class StringPart extends FormPart {

	private final byte[] valueBytes;

	public StringPart(String name, String value) {
		this(name, value, null);
	}

	public StringPart(String name, String value, String charset) {
		super();
		if (name == null)
			throw new IllegalArgumentException("Name may not be null");
		if (value == null)
			throw new IllegalArgumentException("Value may not be null");

		name = FormEncoder.encode(name, "US-ASCII");
		// The same charset is named in the Content-Type header, so the declared charset matches
		// the bytes; e.g. "é" is 1 byte in ISO-8859-1 and 2 bytes in UTF-8.
		charset = (charset == null ? "ISO-8859-1" : charset);
		try {
			valueBytes = value.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name surfaces here as an unchecked RuntimeException.
			throw new RuntimeException(e);
		}
		headers = new StringPartHeaders(this, name, charset);
	}

	@Override
	public void writeTo(OutputStream stream, MultipartBoundary boundary) throws IOException {
		stream.write(getHeaderBytes(boundary));
		
		stream.write(valueBytes);
		stream.write(CRLF);
	}

	@Override
	public long getContentLength(MultipartBoundary boundary) {
		// The length counts bytes, not characters, so multi-byte charsets are measured correctly.
		return getHeaderBytes(boundary).length + valueBytes.length + CRLF.length;
	}
}
