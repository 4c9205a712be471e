/*
 * Performs blocking HTTP requests for the library: getBitmap downloads and decodes an image, and
 * doGet and doPost return the response body as text. Each public method rejects an empty url or a
 * null DeviceContext. It then asks NetUtils for a proxy route. doGet also checks
 * NetUtils.getNetworkType and sends type 3 networks to doGetCmwap, which uses Apache HttpClient
 * with a fixed proxy instead of HttpURLConnection. Text bodies are read through readStream, and
 * I/O failures are logged and returned as null rather than thrown.
 */
package cn.solratra.base.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.solratra.base.DeviceContext;
import cn.solratra.base.util.Logger;
import cn.solratra.base.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * http请求工具
 */
public final class HttpUtil {
    /**
     * Connect and read timeout in milliseconds (5 * 1000 = 5000), used by doGet and doGetCmwap;
     * getBitmap and doPost set 30000 directly.
     */
    private static int timeout = 5 * 1000;

    /**
     * 获取远程资源的图片文件
     *
     * @param url 远程资源链接
     * @param dc  设备状态
     * @return 图片对象，不缓存
     * @throws IllegalArgumentException 传递到方法的参数非法
     */
    public static Bitmap getBitmap(final String url, final DeviceContext dc) {
        // Only the arguments are checked here; network failures later in the method return null
        // instead of throwing.
        if (StringUtil.isEmpty(url) || dc == null) {
            throw new IllegalArgumentException();
        }

        Logger.debug("BaseLib", url);

        Bitmap bm = null;
        // Null unless the active network is mobile and the system reports a default proxy host, in
        // which case the connection goes through that HTTP proxy.
        Proxy proxy = NetUtils.getProxy(dc);
        HttpURLConnection urlConnection = null;
        InputStream is = null;

        try {
            URL aURL = new URL(url);

            if (proxy != null) {
                urlConnection = (HttpURLConnection) aURL.openConnection(proxy);
            } else {
                urlConnection = (HttpURLConnection) aURL.openConnection();
            }

            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.connect();
            is = urlConnection.getInputStream();

            // decodeStream returns null when the bytes are not a decodable image, so a null result
            // can mean a failed download or bad data; nothing is cached, so each call downloads
            // again.
            bm = BitmapFactory.decodeStream(is);

        } catch (IOException e) {
            Logger.error("BaseLib", "Exception: " + e.toString());
        } finally {
            // If opening the connection failed, is is still null; catching Exception rather than
            // IOException keeps that case from escaping the finally block.
            try {
                is.close();
            } catch (Exception e) {
                Logger.error("BaseLib", "Exception: " + e.toString());
            }

            // urlConnection is null when new URL throws, and the empty catch absorbs that.
            try {
                urlConnection.disconnect();
            } catch (Exception e) {
            }
        }

        return bm;
    }

    /**
     * 输入流转为文本字符串
     *
     * @param is 输入流
     * @return 文本字符串
     */
    private static String readStream(InputStream is) {
        String result = null;
        // The reader is built without a charset, so bytes are decoded with the platform default
        // charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuilder sb = new StringBuilder();

        try {
            // readLine strips line terminators and none are put back, so a body of "a\nb" comes
            // out as "ab".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // On a read error the text gathered so far is still returned, possibly empty but never
            // null.
            Logger.error("BaseLib", "Exception: " + e.toString());
        } finally {
            try {
                // The stream is closed here on every path, so callers must not read from it
                // afterwards.
                is.close();
            } catch (IOException e) {
                Logger.error("BaseLib", "Exception: " + e.toString());
            }
        }

        result = sb.toString();

        return result;
    }

    /**
     * 特殊处理CMWAP上的GET请求
     *
     * @param url     文本地址
     * @param headers 请求头部数据
     * @return 服务器返回的字符串数据
     */
    private static String doGetCmwap(String url, HashMap<String, String> headers) {
        Logger.debug("BaseLib", "do get by CMWAP......");

        String result = null;

        try {
            // Timeouts go through HttpParams because this path uses Apache HttpClient, not
            // HttpURLConnection.
            BasicHttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
            HttpConnectionParams.setSoTimeout(httpParameters, timeout);
            HttpClient client = new DefaultHttpClient(httpParameters);

            String domain = "";
            String path = "";
            int pos = url.indexOf("http://");
            if (pos >= 0) {
                url = url.substring(pos + 7);
                pos = url.indexOf("/");
                if (pos > 0) {
                    domain = url.substring(0, pos);
                    path = url.substring(pos);
                } else {
                    path = "/";
                    domain = url;
                }
            }

            Logger.debug("BaseLib", "domain:" + domain + " / path:" + path);

            // Every request goes through this fixed proxy on port 80, and the target is always
            // port 80 over plain http.
            HttpHost proxy = new HttpHost("10.0.0.172", 80, "http");
            HttpHost target = new HttpHost(domain, 80, "http");
            client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            HttpGet method = new HttpGet(path);

            if (headers != null && headers.size() > 0) {
                // setHeader replaces any earlier value with the same name, so each map entry
                // becomes exactly one header.
                Set keys = headers.keySet();
                Iterator it = keys.iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    String value = headers.get(key);
                    method.setHeader(key, value);
                }
            }

            // Passing an explicit target keeps the relative path in the request, while the
            // DEFAULT_PROXY parameter routes the request through the proxy.
            HttpResponse response = client.execute(target, method);
            HttpEntity entity = response.getEntity();
            result = EntityUtils.toString(entity);

            Logger.debug("BaseLib", result);
        } catch (Exception e) {
            // Any failure, including a response without an entity, is logged and leaves result
            // null.
            Logger.error("BaseLib", "Exception: " + e.toString());
        }

        return result;
    }

    /**
     * get请求数据
     *
     * @param url     请求地址
     * @param headers 请求头部数据
     * @param dc      设备数据
     * @return 服务器返回的结果数据
     * @throws IllegalArgumentException 传递到方法的参数非法
     */
    public static String doGet(String url, HashMap<String, String> headers, DeviceContext dc) {
        if (StringUtil.isEmpty(url) || dc == null) {
            throw new IllegalArgumentException();
        }

        String result = null;

        // Type 3 means a cmwap or 3gwap APN; those requests skip the proxy from getProxy and take
        // the Apache HttpClient path.
        if (NetUtils.getNetworkType(dc) == 3) {
            result = doGetCmwap(url, headers);
        } else {
            Proxy proxy = NetUtils.getProxy(dc);
            HttpURLConnection urlConnection = null;

            try {
                URL aURL = new URL(url);

                if (proxy != null) {
                    Logger.debug("BaseLib", "HttpManager.doGet() -> use proxy");
                    urlConnection = (HttpURLConnection) aURL.openConnection(proxy);
                } else {
                    urlConnection = (HttpURLConnection) aURL.openConnection();
                }

                // The shared 5 second timeout applies to the connect and to each read.
                urlConnection.setConnectTimeout(timeout);
                urlConnection.setReadTimeout(timeout);

                // Headers must be set before connect(); setRequestProperty overwrites any value
                // already set for the same key.
                if (headers != null && headers.size() > 0) {
                    Set keys = headers.keySet();
                    Iterator it = keys.iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        String value = headers.get(key);
                        urlConnection.setRequestProperty(key, value);
                    }
                }

                urlConnection.connect();

                // For an error status HttpURLConnection throws here, so result stays null and the
                // error body is not read.
                InputStream is = urlConnection.getInputStream();
                result = HttpUtil.readStream(is);

                Logger.debug("BaseLib", result);
            } catch (IOException e) {
                Logger.error("BaseLib", "Exception: " + e.toString());
            } finally {
                try {
                    // urlConnection is null if new URL threw, and the empty catch absorbs that.
                    urlConnection.disconnect();
                } catch (Exception e) {
                }
            }
        }

        return result;
    }

    /**
     * post请求
     *
     * @param url        请求地址
     * @param parameters 请求body中的参数
     * @param headers    请求头部参数
     * @param dc         设备信息
     * @return 请求返回结果
     * @throws IllegalArgumentException 传递到方法的参数非法
     */
    public static String doPost(String url, HashMap<String, String> parameters,
            HashMap<String, String> headers, DeviceContext dc) {
        if (StringUtil.isEmpty(url) || dc == null) {
            throw new IllegalArgumentException();
        }

        String result = null;
        HttpURLConnection urlConnection = null;
        Proxy proxy = NetUtils.getProxy(dc);

        // Each map entry becomes one form field; their order follows HashMap iteration and is not
        // defined.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (parameters != null && parameters.size() > 0) {
            Set keys = parameters.keySet();
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = parameters.get(key);
                params.add(new BasicNameValuePair(key, value));
            }
        }

        try {
            // Builds the url-encoded UTF-8 body; for example, {a=1, b=x y} becomes a=1&b=x+y, with
            // the pairs in either order.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");

            URL aURL = new URL(url);
            if (proxy != null) {
                urlConnection = (HttpURLConnection) aURL.openConnection(proxy);
            } else {
                urlConnection = (HttpURLConnection) aURL.openConnection();
            }

            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            // setDoOutput(true) must come before connect() so the body can be written, and it
            // makes HttpURLConnection send the request as POST.
            urlConnection.setDoOutput(true);
            // This is added before the caller's headers, so a caller header named Content-type,
            // set with setRequestProperty, replaces this value.
            urlConnection.addRequestProperty("Content-type",
                    "application/x-www-form-urlencoded;charset=utf-8");

            if (headers != null && headers.size() > 0) {
                Set keys = headers.keySet();
                Iterator it = keys.iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    String value = headers.get(key);
                    urlConnection.setRequestProperty(key, value);
                }
            }

            urlConnection.connect();
            OutputStream os = urlConnection.getOutputStream();

            entity.writeTo(os);
            // flush pushes the buffered body out; getInputStream then completes the request and
            // reads the reply.
            os.flush();

            InputStream is = urlConnection.getInputStream();
            result = HttpUtil.readStream(is);

            Logger.debug("BaseLib", "response " + result);

        } catch (IOException e) {
            // Errors, including an error status raised by getInputStream, leave result null.
            Logger.error("BaseLib", "Exception: " + e.toString());
        } finally {
            try {
                urlConnection.disconnect();
            } catch (Exception e) {
            }
        }

        return result;
    }
}
