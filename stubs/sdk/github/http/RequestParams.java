// Stand-in for the async HTTP client's request params (github.http.RequestParams): a multipart/form-data body built from the tree's com.http.multipart parts.
package github.http;

import com.http.multipart.FilePart;
import com.http.multipart.MultipartBoundary;
import com.http.multipart.PartContent;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The tree adds only file parts, so the charset given to the constructor (the one for text parts)
 * is not needed.
 */
public class RequestParams {
	private final List<PartContent> parts = new ArrayList<PartContent>();
	private final MultipartBoundary boundary = new MultipartBoundary(null);

	public RequestParams(String charset) {
	}

	public void addBodyParameter(String name, File file) {
		parts.add(new FilePart(name, file, null, null));
	}

	public String getContentType() {
		return "multipart/form-data; boundary=" + boundary.getBoundary();
	}

	/** Each part (its boundary line, headers, body and CRLF), then the closing boundary line. */
	public void writeTo(OutputStream out) throws IOException {
		for (PartContent part : parts) {
			part.writeTo(out, boundary);
		}
		out.write(boundary.getClosingBytes());
	}
}
