// Stand-in for the async HTTP client's request method (github.http.HttpMethod).
package github.http;

public enum HttpMethod {
	POST
}
