// Stand-in for the async HTTP client's request method (github.b.a.d.b.d).
package github.b.a.d.b;

public enum d {
	POST
}
