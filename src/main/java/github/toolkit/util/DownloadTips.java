/*
 * Holds a shared, mutable message saying a download is probably already complete.
 */
package github.toolkit.util;

public class DownloadTips {
	public static String tip = "maybe the file has downloaded completely";
}
