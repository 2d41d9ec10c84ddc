/*
 * Supplies the three header lines of a file part, each without a trailing CRLF, since FormPart
 * adds the line endings. The name and filename arrive already URL-encoded from FilePart and are
 * placed inside the quotes unchanged.
 */
package com.http.multipart;

class FilePartHeaders implements PartHeaders {
	final FilePart owner;
	private final String name;
	private final String filename;
	private final String contentType;

	FilePartHeaders(FilePart owner, String name, String filename, String contentType) {
		super();
		this.owner = owner;
		this.name = name;
		this.filename = filename;
		this.contentType = contentType;
	}

	@Override
	public String getContentDisposition() {
		StringBuilder buffer = new StringBuilder();
		// With name "f" and filename "a.txt" this yields: Content-Disposition: form-data;
		// name="f"; filename="a.txt".
		buffer.append("Content-Disposition: form-data; name=\"");
		buffer.append(name);
		buffer.append("\"; filename=\"");
		buffer.append(filename);
		buffer.append("\"");
		return buffer.toString();
	}

	@Override
	public String getContentType() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("Content-Type: ");
		buffer.append(contentType);
		return buffer.toString();
	}

	@Override
	public String getTransferEncoding() {
		// The file's bytes are written unaltered, so the part declares binary.
		return "Content-Transfer-Encoding: binary";
	}
}
