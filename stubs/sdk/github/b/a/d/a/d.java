// Stand-in for the async HTTP client's callback base (github.b.a.d.a.d); the client calls it on the main thread.
package github.b.a.d.a;

import github.b.a.c.b;
import github.b.a.d.h;

/**
 * a() when the request starts; a(total, current, isUploading) as bytes go out (send) or come in
 * (download); then a(exception, message) or a(responseInfo).
 */
public abstract class d {

	public void a() {
	}

	public void a(long total, long current, boolean isUploading) {
	}

	public abstract void a(b exception, String message);

	public abstract void a(h responseInfo);
}
