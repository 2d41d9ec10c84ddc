// Stand-in for the async HTTP client's response info (github.http.ResponseInfo): result is the reply text of a send or the File of a download.
package github.http;

public class ResponseInfo {
	public final Object result;

	public ResponseInfo(Object result) {
		this.result = result;
	}
}
