// Stand-in for the Renren sign-in SDK: posts a link. It reaches no server and records the last link
// posted.
package com.b;

public final class a_2 {
    public static String lastPost;
    private String link;

    public void a(String link) {
        this.link = link;
    }

    public void a() {
        lastPost = link;
    }
}
