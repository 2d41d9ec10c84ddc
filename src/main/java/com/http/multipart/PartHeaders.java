/*
 * Gives the three header lines of a part, each a complete "Name: value" string with no line
 * ending.
 */
package com.http.multipart;

public interface PartHeaders {
	String getContentDisposition();

	String getContentType();

	String getTransferEncoding();
}
