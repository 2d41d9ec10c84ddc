/*
 * Holds one boundary string together with its ASCII opening and closing delimiter lines, all fixed
 * in the constructor. A null or empty argument is replaced by a random string of 30 to 40
 * characters drawn from letters, digits, '-' and '_'.
 */
package com.http.multipart;

import android.text.TextUtils;

import java.util.Random;

import org.apache.http.util.EncodingUtils;

/**
 * Simple value object to encapsulate a multipart boundary
 */
public class MultipartBoundary {

	private static final char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
			.toCharArray();

	private final String boundary;
	private final byte[] boundaryBytes;
	private final byte[] closingBytes;

	public MultipartBoundary(String boundary) {
		if (TextUtils.isEmpty(boundary))
			boundary = generateBoundary();

		this.boundary = boundary;
		// For boundary "abc" the opening line is "--abc\r\n" and the closing line is
		// "--abc--\r\n".
		String boundaryString = "--" + boundary + "\r\n";
		String closingString = "--" + boundary + "--\r\n";
		boundaryBytes = EncodingUtils.getAsciiBytes(boundaryString);
		closingBytes = EncodingUtils.getAsciiBytes(closingString);
	}

	private static String generateBoundary() {
		Random rand = new Random();
		int count = rand.nextInt(11) + 30; // a random size from 30 to 40
		StringBuilder buffer = new StringBuilder(count);
		for (int i = 0; i < count; i++)
			buffer.append(BOUNDARY_CHARS[rand.nextInt(BOUNDARY_CHARS.length)]);
		return buffer.toString();
	}

	public String getBoundary() {
		return this.boundary;
	}

	/**
	 * Package-private, because FormPart puts it at the start of every part's header block.
	 */
	byte[] getBoundaryBytes() {
		return this.boundaryBytes;
	}

	/**
	 * Public so a caller can end the body after the last part.
	 */
	public byte[] getClosingBytes() {
		return this.closingBytes;
	}

}
