// Stand-in for the Umeng SDK's log helper (com.umeng.a.a.b), as com/umeng/message/k.java calls it.
package com.umeng.a.a;

import android.util.Log;

public class b {

	public static void b(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
