// Stand-in for the Renren sign-in SDK: fetching the access token reaches no server, so the user id and
// session key stay as they are.
package com.b.a;

public final class b {
    public void a() {
    }
}
