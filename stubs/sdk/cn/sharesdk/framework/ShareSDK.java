// Stand-in for the share SDK's entry class (cn.sharesdk.framework.ShareSDK); sharing goes through Android's own chooser, so there is nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/**
	 * Empty in this stub, while ShareSDK's own initSDK loads the app's share settings before any
	 * sharing.
	 */
	public static void initSDK(Context context) {
	}
}
