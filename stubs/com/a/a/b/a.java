// Stand-in for the Tencent Weibo sign-in SDK: the token store. It keeps what it is given: the request
// token and secret, the access token and secret, the last answer and a status (1 after a failed
// request).
package com.a.a.b;

import java.util.ArrayList;
import java.util.List;

public final class a {
    private static final a store = new a();
    private String requestToken;
    private String requestSecret;
    private String accessToken;
    private String accessSecret;
    private String answer;
    private int status;

    public static a a() {
        return store;
    }

    public void a(String token) { requestToken = token; }
    public void b(String secret) { requestSecret = secret; }
    public void d(String answer) { this.answer = answer; }
    public void e(String token) { accessToken = token; }
    public void f(String secret) { accessSecret = secret; }
    public void a(int status) { this.status = status; }
    public int i() { return status; }
    public String f() { return requestToken; }
    public String e() { return accessToken; }
    public String k() { return accessSecret; }

    /** The parameters of the request-token call. */
    public List b() {
        List params = new ArrayList();
        params.add(new c("oauth_callback", "null"));
        params.addAll(d());
        return params;
    }

    /** The parameters every signed call carries. */
    public List d() {
        List params = new ArrayList();
        params.add(new c("oauth_consumer_key", "shareit"));
        params.add(new c("oauth_version", "1.0"));
        return params;
    }
}
