// Stand-in for the Umeng push SDK's message store (com.umeng.message.c.a_2), as com/umeng/message/k.java calls it.
package com.umeng.message.c;

import android.content.Context;

public class a_2 {

	public static a_2 a(Context context) {
		return new a_2();
	}
}
