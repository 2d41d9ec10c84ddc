// Stand-in for the Umeng SDK's device-info helper (com.umeng.a.a.a_2), as com/umeng/message/k.java calls it.
package com.umeng.a.a;

import android.content.Context;

public class a_2 {

	public static String h(Context context) {
		return "";
	}

	public static String l(Context context) {
		return "";
	}
}
