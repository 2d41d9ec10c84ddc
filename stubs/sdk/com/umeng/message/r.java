// Stand-in for the Umeng push SDK's message handler (com.umeng.message.r) that com/umeng/message/k.java creates.
package com.umeng.message;

import android.content.Context;

public class r implements l {

	public void a(Context context, com.umeng.message.a.a_2 message) {
	}
}
