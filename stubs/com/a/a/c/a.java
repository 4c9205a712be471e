// Stand-in for the Tencent Weibo sign-in SDK: signs a request the OAuth 1.0 way (HMAC-SHA1 over the
// sorted parameters) and gives its query string.
package com.a.a.c;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

public final class a {
    private static final a signer = new a();

    public static a a() {
        return signer;
    }

    public static String a(String url, String method, String token, String tokenSecret, List params) throws Exception {
        List<String> pairs = new ArrayList<String>();
        for (Object o : params) {
            com.a.a.b.c param = (com.a.a.b.c) o;
            pairs.add(encode(param.name) + "=" + encode(param.value));
        }
        if (token != null) {
            pairs.add("oauth_token=" + encode(token));
        }
        Collections.sort(pairs);
        String query = String.join("&", pairs);
        Mac mac = Mac.getInstance("HmacSHA1");
        String key = "&" + encode(tokenSecret == null ? "" : tokenSecret);
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
        String base = method + "&" + encode(url) + "&" + encode(query);
        byte[] signature = mac.doFinal(base.getBytes("UTF-8"));
        return query + "&oauth_signature=" + encode(Base64.encodeToString(signature, Base64.NO_WRAP));
    }

    private static String encode(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
