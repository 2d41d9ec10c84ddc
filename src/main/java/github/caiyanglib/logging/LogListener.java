/*
 * Receives Logger output in place of android Log when set as Logger.callback.
 */
package github.caiyanglib.logging;

public interface LogListener {

	void debug(String tag, String message);

	void error(String tag, String message, Throwable ex);

	void warn(String tag, Throwable ex);

	void logError(String tag, String message);
}
