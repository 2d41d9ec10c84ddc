/*
 * Base class for multipart parts. A subclass sets headers in its constructor, and getHeaderBytes
 * turns them into the ASCII block that opens the part: the boundary line, then
 * Content-Disposition, Content-Type and Content-Transfer-Encoding, each ended by CRLF, then one
 * blank line. The block is built on the first call and kept in headerBytes.
 */
package com.http.multipart;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

/**
 * Abstract content part used as a building block for building multipart
 * HTTP requests.
 */
abstract class FormPart implements PartContent {

	/**
	 * CRLF ascii 换行符
	 */
	protected static final byte[] CRLF = EncodingUtils.getAsciiBytes("\r\n");
	/**
	 * Must be set before getHeaderBytes is first called, or building the block throws
	 * RuntimeException.
	 */
	protected PartHeaders headers;
	private byte[] headerBytes;

	private static void appendAscii(final ByteArrayBuffer buffer, final String txt) {
		appendBytes(buffer, EncodingUtils.getAsciiBytes(txt));
	}

	private static void appendBytes(final ByteArrayBuffer buffer, final byte[] bytes) {
		buffer.append(bytes, 0, bytes.length);
	}

	private byte[] buildHeaderBytes(final MultipartBoundary boundary) {
		if (headers == null)
			throw new RuntimeException("Uninitialized headersProvider");

		ByteArrayBuffer buffer = new ByteArrayBuffer(256);
		// The boundary bytes already end in CRLF, so the disposition line starts on its own line.
		appendBytes(buffer, boundary.getBoundaryBytes());
		appendAscii(buffer, headers.getContentDisposition());
		appendBytes(buffer, CRLF);
		appendAscii(buffer, headers.getContentType());
		appendBytes(buffer, CRLF);
		appendAscii(buffer, headers.getTransferEncoding());
		appendBytes(buffer, CRLF);
		// The second CRLF makes the empty line that separates the headers from the body.
		appendBytes(buffer, CRLF);
		return buffer.toByteArray();
	}

	/**
	 * Later calls return the cached block whatever boundary they pass, so every call on one part
	 * must use the same boundary; writeTo and getContentLength agree only under that rule.
	 */
	protected byte[] getHeaderBytes(final MultipartBoundary boundary) {
		if (headerBytes == null)
			headerBytes = buildHeaderBytes(boundary);
		return headerBytes;
	}

}
