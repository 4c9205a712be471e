/*
 * Forwards hostname checks to the HttpsURLConnection default verifier captured when the instance
 * is created.
 */
package cn.solratra.base.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 主机名校验，委托给创建时系统默认的校验器
 */
final class PlatformHostnameVerifier implements HostnameVerifier {
    /**
     * In NetUtils the instance is built before setDefaultHostnameVerifier runs, so this field
     * holds the previous default rather than the instance itself.
     */
    private final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(final String hostname, final SSLSession session) {
        return defaultVerifier.verify(hostname, session);
    }
}
