// Stand-in for the async HTTP client's response info (github.b.a.d.h): a is the result, the reply text of a send or the File of a download.
package github.b.a.d;

public class h {
	public final Object a;

	public h(Object a) {
		this.a = a;
	}
}
