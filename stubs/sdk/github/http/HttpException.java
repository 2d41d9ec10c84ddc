// Stand-in for the async HTTP client's failure type (github.http.HttpException): a failed request, with the HTTP status or I/O error as message.
package github.http;

public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}
}
