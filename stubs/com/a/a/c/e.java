// Stand-in for the Tencent Weibo sign-in SDK (sign-in services are not rebuilt): its set-up call, which
// has nothing to set up here.
package com.a.a.c;

public final class e {
    public static void a() {
    }
}
