/*
 * Process-wide singleton, created lazily from the application context, holding two l handlers, a
 * payload object and the object from c.a_2.a. Most queries are forwarded to d.a for the same
 * context. d() and e() fall back to a second source when the first gives an empty value.
 */
package com.umeng.message;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.a.a.b;

public class k {
	private Context context;

	private static boolean e = false;

	private static k instance = null;

	public static boolean a = false;

	private com.umeng.message.c.a_2 c;

	private l g = null;

	private l h = null;

	private b_2 j = null;

	private c_2 k = null;

	private Object i = null;

	private static final String f = k.class.getName();

	private k(Context context) {
		// Any exception here is logged and leaves the later fields unset, so b() or c() can then
		// return null.
		try {
			this.context = context;
			this.c = com.umeng.message.c.a_2.a(this.context);

			this.g = new r();

			this.h = new t();
		} catch (Exception e) {
			b.b(f, e.getMessage());
		}
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance; the application context
	 * keeps the singleton from holding an activity.
	 */
	public static synchronized k a(Context context) {
		if (instance == null) {
			instance = new k(context.getApplicationContext());
		}

		return instance;
	}

	public static void k() {
		e = true;
	}

	public void a(Object payload) {
		this.i = payload;
	}

	public boolean a() {
		boolean isEnabled = false;

		try {
			// A throwing call yields false instead of propagating.
			isEnabled = d.a(this.context).i();
		} catch (Exception e) {
			b.b(f, e.getMessage());
		}

		return isEnabled;
	}

	public l b() {
		return this.g;
	}

	public l c() {
		return this.h;
	}

	public String d() {
		String deviceToken = d.a(this.context).c();

		// TextUtils.isEmpty treats both null and an empty string as missing.
		if (TextUtils.isEmpty(deviceToken)) {
			deviceToken = com.umeng.a.a.a_2.h(this.context);
		}

		return deviceToken;
	}

	public String e() {
		String umengId = d.a(this.context).d();

		if (TextUtils.isEmpty(umengId)) {
			umengId = com.umeng.a.a.a_2.l(this.context);
		}

		return umengId;
	}

	public String f() {
		return d.a(this.context).a();
	}

	public int g() {
		return d.a(this.context).e();
	}

	public int h() {
		return d.a(this.context).f();
	}

	public int i() {
		return d.a(this.context).g();
	}

	public int j() {
		return d.a(this.context).h();
	}

	public boolean l() {
		return d.a(this.context).b();
	}

	public b_2 m() {
		return this.j;
	}

	public c_2 n() {
		return this.k;
	}

	public boolean o() {
		// Reflection lookup: true only when the named class loads; a missing class prints its
		// trace and gives false.
		Class UmengUpdateAgent = null;
		try {
			UmengUpdateAgent = Class
					.forName("com.umeng.update.UmengUpdateAgent");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return UmengUpdateAgent != null;
	}

	public Object p() {
		return this.i;
	}

	public boolean q() {
		return d.a(this.context).o();
	}
}
