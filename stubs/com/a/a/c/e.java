// Stand-in for the Tencent Weibo sign-in SDK: its set-up call, which has nothing to set up here.
package com.a.a.c;

public final class e {
    public static void a() {
    }
}
