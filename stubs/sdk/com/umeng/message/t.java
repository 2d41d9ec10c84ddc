// Stand-in for the Umeng push SDK's notification handler (com.umeng.message.t) that com/umeng/message/k.java creates.
package com.umeng.message;

import android.content.Context;

public class t implements l {

	public void a(Context context, com.umeng.message.a.a_2 message) {
	}
}
