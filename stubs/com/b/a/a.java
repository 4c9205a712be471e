// Stand-in for the Renren sign-in SDK: the signed-in user id (d) and session key (e), null until a
// sign-in gives them.
package com.b.a;

public final class a {
    public static String d;
    public static String e;
}
