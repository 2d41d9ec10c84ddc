package com.http.multipart;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One part of a multipart body. getContentLength must equal the bytes writeTo writes for the same
 * boundary.
 */
public interface PartContent {

	/**
	 * 写传送数据
	 * 
	 * @param stream
	 *            数据流
	 * @param boundary
	 *            边界标记
	 * @throws IOException
	 *             IO错误
	 */
	public void writeTo(OutputStream stream, MultipartBoundary boundary) throws IOException;

	/**
	 * Length in bytes of this part, headers included.
	 */
	public long getContentLength(MultipartBoundary boundary);
}
