// Stand-in for the Umeng push SDK's callback type (com.umeng.message.b_2) that com/umeng/message/k.java names.
package com.umeng.message;

public interface b_2 {
}
