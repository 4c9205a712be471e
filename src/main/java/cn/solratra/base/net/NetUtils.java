/*
 * Reads the active network from the DeviceContext's ConnectivityManager to classify it and to find
 * a proxy for HttpUtil. Loading the class runs its static block once. That block installs a
 * PlatformHostnameVerifier as the process-wide default hostname verifier for HttpsURLConnection,
 * so it takes effect only after NetUtils is first used.
 */
package cn.solratra.base.net;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.solratra.base.DeviceContext;
import cn.solratra.base.util.Logger;

import java.net.InetSocketAddress;
import java.net.Proxy;

import javax.net.ssl.HttpsURLConnection;

/**
 * 网络工具
 */
public final class NetUtils {
    static {
        // 全局HTTPS主机名校验，委托给系统默认的校验器
        HttpsURLConnection
                .setDefaultHostnameVerifier(new PlatformHostnameVerifier());
    }

    /**
     * 获取网络链接类型
     *
     * @param dc 设备信息
     * @return 1 WIFI / 2 cmnet、3gnet / 3 cmwap、3gwap / -1 其他
     */
    public static int getNetworkType(final DeviceContext dc) {
        // Stays -1 for a null dc, when there is no active network, or when the network matches
        // none of the cases below.
        int type = -1;

        if (dc != null) {
            ConnectivityManager cm = dc.getConnectivityManager();
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            if (networkInfo != null) {
                Logger.debug("BaseLib", "networkInfo.getTypeName() = " + networkInfo.getTypeName());
            }

            // The APN name from getExtraInfo may be null, so each constant is the receiver of
            // equalsIgnoreCase; "mobile" is matched in any case, but "WIFI" matches only in upper
            // case.
            if (networkInfo != null && networkInfo.getTypeName() != null
                    && networkInfo.getTypeName().equalsIgnoreCase("mobile")
                    && ("cmnet".equalsIgnoreCase(networkInfo.getExtraInfo()) || "3gnet".equalsIgnoreCase(networkInfo.getExtraInfo()))) {
                type = 2;
            } else if (networkInfo != null && networkInfo.getTypeName() != null
                    && networkInfo.getTypeName().equalsIgnoreCase("mobile")
                    && ("cmwap".equalsIgnoreCase(networkInfo.getExtraInfo()) || "3gwap".equalsIgnoreCase(networkInfo.getExtraInfo()))) {
                type = 3;
            } else if (networkInfo != null && networkInfo.getTypeName() != null
                    && networkInfo.getTypeName().equals("WIFI")) {
                type = 1;
            }
        }

        return type;
    }

    /**
     * 获取代理
     *
     * @param dc 设备状态
     * @return 代理对象
     */
    public static Proxy getProxy(final DeviceContext dc)
            {
        // Only an available mobile network with a system default proxy host yields a proxy; wifi
        // and every other case return null, meaning a direct connection.
        Proxy proxy = null;
        if (dc != null) {
            ConnectivityManager cm = dc.getConnectivityManager();
            NetworkInfo currentNetwork = cm.getActiveNetworkInfo();
            if (currentNetwork != null && currentNetwork.isAvailable()) {
                if (currentNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    String proxyHost = android.net.Proxy.getDefaultHost();
                    // The port is used as reported, without any check, whenever the host is
                    // non-null.
                    int port = android.net.Proxy.getDefaultPort();
                    Logger.debug("BaseLib", "NetManager.detectProxy() -> port:" + port);
                    if (proxyHost != null) {
                        Logger.debug("BaseLib", "NetManager.detectProxy() -> proxyHost:" + proxyHost);
                        final InetSocketAddress sa = new InetSocketAddress(proxyHost, port);
                        proxy = new Proxy(Proxy.Type.HTTP, sa);
                    }
                }
            }
        }
        return proxy;
    }
}
