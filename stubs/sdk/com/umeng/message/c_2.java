// Stand-in for the Umeng push SDK's callback type (com.umeng.message.c_2) that com/umeng/message/k.java names.
package com.umeng.message;

public interface c_2 {
}
