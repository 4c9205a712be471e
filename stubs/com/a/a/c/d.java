// Stand-in for the Tencent Weibo sign-in SDK: its HTTP calls reach no server. They give what the server
// would answer, null as an unreachable server does unless a test sets it.
package com.a.a.c;

public final class d {
    public static String answer;
    public static String lastPost;

    public String a(String url, String query) {
        return answer;
    }

    public static String b(String url, String body) {
        lastPost = body;
        return answer;
    }
}
