/*
 * Static logging helpers, each gated by its own enabled flag. Each builds a tag from the stack
 * frame returned by StackTraceUtil.getCaller, then sends the message to callback if one is set,
 * and otherwise to android Log.
 */
package github.caiyanglib.logging;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
	/**
	 * When non-empty, this is put before every tag with a colon.
	 */
	public static String tagPrefix = "";
	public static boolean debugEnabled = true;
	public static boolean errorEnabled = true;
	public static boolean infoEnabled = true;
	public static boolean verboseEnabled = true;
	public static boolean warnEnabled = true;
	public static boolean wtfEnabled = true;
	/**
	 * When non-null, it takes all output and android Log gets nothing.
	 */
	public static LogListener callback;

	private static String buildTag(StackTraceElement trace) {
		String className = trace.getClassName();
		String shortName = className.substring(className.lastIndexOf(".") + 1);
		String methodName = trace.getMethodName();
		int line = trace.getLineNumber();
		String tag = String.format("%s.%s(L:%d)", shortName, methodName, line);
		if (!TextUtils.isEmpty(tagPrefix)) {
			tag = new StringBuilder().append(tagPrefix).append(":").append(tag).toString();
		}
		return tag;
	}
	
	/**
	 * debug
	 *
	 * @param message
	 *          消息
	 */
	public static void debug(String message) {
		if (debugEnabled) {
			StackTraceElement trace = StackTraceUtil.getCaller();
			String tagName = buildTag(trace);
			if (callback != null) {
				callback.debug(tagName, message);
			} else {
				Log.d(tagName, message);
			}
		}
	}

	/**
	 * error
	 *
	 * @param message
	 *          消息
	 */
	public static void error(String message, Throwable ex) {
		if (errorEnabled) {
			StackTraceElement trace = StackTraceUtil.getCaller();
			String tagName = buildTag(trace);
			if (callback != null) {
				callback.error(tagName, message, ex);
			} else {
				Log.e(tagName, message, ex);
			}
		}
	}

	/**
	 * warn
	 *
	 * @param ex
	 *          异常
	 */
	public static void warn(Throwable ex) {
		if (warnEnabled) {
			StackTraceElement trace = StackTraceUtil.getCaller();
			String tagName = buildTag(trace);
			if (callback != null) {
				callback.warn(tagName, ex);
			} else {
				Log.w(tagName, ex);
			}
		}
	}

	/**
	 * error
	 *
	 * @param message
	 *          消息
	 */
	public static void logError(String message) {
		// This is gated by the same flag as error, so turning off errorEnabled silences both.
		if (errorEnabled) {
			StackTraceElement trace = StackTraceUtil.getCaller();
			String tagName = buildTag(trace);
			if (callback != null) {
				callback.logError(tagName, message);
			} else {
				Log.e(tagName, message);
			}
		}
	}
}
