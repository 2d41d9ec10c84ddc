// Stand-in for the Umeng push SDK's message bean (com.umeng.message.a.a_2), named by com/umeng/message/l.java.
package com.umeng.message.a;

public class a_2 {
}
