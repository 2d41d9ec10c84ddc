// Stand-in for the async HTTP client's failure type (github.b.a.c.b): a failed request, with the HTTP status or I/O error as message.
package github.b.a.c;

public class b extends Exception {

	public b(String message) {
		super(message);
	}
}
