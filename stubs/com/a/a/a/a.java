// Stand-in for the Tencent Weibo sign-in SDK: its post helper, which the app only creates.
package com.a.a.a;

public final class a {
}
