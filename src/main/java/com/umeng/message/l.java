/*
 * Single callback taking a Context and an a_2 message; k holds two of these.
 */
package com.umeng.message;

import android.content.Context;

public abstract interface l
{
  public abstract void a(Context context, com.umeng.message.a.a_2 message);
}
