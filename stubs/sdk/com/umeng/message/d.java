// Stand-in for the Umeng push SDK's settings store (com.umeng.message.d), as com/umeng/message/k.java calls it:
// nothing is stored, every getter gives the empty default.
package com.umeng.message;

import android.content.Context;

public class d {

	public static d a(Context context) {
		return new d();
	}

	public String a() {
		return "";
	}

	public boolean b() {
		return false;
	}

	public String c() {
		return "";
	}

	public String d() {
		return "";
	}

	public int e() {
		return 0;
	}

	public int f() {
		return 0;
	}

	public int g() {
		return 0;
	}

	public int h() {
		return 0;
	}

	public boolean i() {
		return false;
	}

	public boolean o() {
		return false;
	}
}
