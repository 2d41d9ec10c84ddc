// Stand-in for the image loader's per-request options (github.image.loader.core.DisplayOptions).
package github.image.loader.core;

public class DisplayOptions {
	/** Whether this image may be kept in the loader's enabled caches. */
	public boolean cacheEnabled;

	public void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
	}
}
