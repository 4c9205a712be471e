// Stand-in for the Tencent Weibo sign-in SDK: one request parameter.
package com.a.a.b;

public final class c {
    public final String name;
    public final String value;

    public c(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
