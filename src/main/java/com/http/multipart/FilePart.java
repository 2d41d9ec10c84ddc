/*
 * Streams one file as a multipart form-data part. The constructor URL-encodes the field name and
 * file name, fills in defaults, and hands the results to FilePartHeaders; FormPart turns those
 * headers into a header block. writeTo writes that block, then the file's bytes in 4096-byte
 * chunks, then a closing CRLF. getContentLength adds up the same three pieces, so the two methods
 * stay in step.
 */
package com.http.multipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Multipart content part representing a file
 */
public final class FilePart extends FormPart {

	private final File file;

	public FilePart(String name, File file, String filename, String contentType) {
		super();
		if (file == null)
			throw new IllegalArgumentException("File may not be null");
		if (name == null)
			throw new IllegalArgumentException("Name may not be null");

		this.file = file;
		// Encoding happens here, so FilePartHeaders receives URL-encoded text, e.g. a space
		// becomes '+'.
		name = FormEncoder.encode(name, "US-ASCII");
		// A null filename falls back to the file's own name, e.g. a file called "a b.txt" yields
		// "a+b.txt" after the next line.
		filename = filename == null ? file.getName() : filename;
		filename = FormEncoder.encode(filename, "US-ASCII");
		contentType = (contentType == null ? "application/octet-stream" : contentType);
		headers = new FilePartHeaders(this, name, filename, contentType);
	}

	@Override
	public void writeTo(OutputStream stream, MultipartBoundary boundary) throws IOException {
		stream.write(getHeaderBytes(boundary));

		// The file is opened only after the header bytes are written, so a missing file raises
		// FileNotFoundException once the header is already on the stream.
		InputStream input = new FileInputStream(file);
		byte[] buffer = new byte[4096];
		try {
			int count = 0;
			while ((count = input.read(buffer)) != -1) {
				stream.write(buffer, 0, count);
			}
		} finally {
			// Closing in finally releases the file even when a read or a write throws.
			input.close();
		}

		stream.write(CRLF);
	}

	@Override
	public long getContentLength(MultipartBoundary boundary) {
		// file.length() is read at call time, so this matches what writeTo sends only if the file
		// does not change in between.
		return getHeaderBytes(boundary).length + file.length() + CRLF.length;
	}
}
