/*
 * Builds the header lines of a text part: a disposition carrying only the field name, a text/plain
 * type naming the charset used for the value bytes, and 8bit transfer encoding.
 */
package com.http.multipart;

class StringPartHeaders implements PartHeaders {

	final StringPart owner;
	private final String name;
	private final String charset;

	StringPartHeaders(StringPart owner, String name, String charset) {
		super();
		this.owner = owner;
		this.name = name;
		this.charset = charset;
	}

	@Override
	public String getContentDisposition() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("Content-Disposition: form-data; name=\"");
		buffer.append(name);
		buffer.append("\"");
		return buffer.toString();
	}

	@Override
	public String getContentType() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("Content-Type: ");
		buffer.append("text/plain");
		buffer.append("; charset=");
		// With the default charset this yields "Content-Type: text/plain; charset=ISO-8859-1".
		buffer.append(charset);
		return buffer.toString();
	}

	@Override
	public String getTransferEncoding() {
		return "Content-Transfer-Encoding: 8bit";
	}

}
