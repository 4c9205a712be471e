// Stand-in for the outside ad SDK's downloader: no network here. It records and logs the request.
package cn.solratra.show.download;

import android.content.Context;
import android.util.Log;

import cn.solratra.show.model.DownloadConfig;
import cn.solratra.show.model.DownloadRequest;

public final class DownloadStarter {
    private static DownloadRequest last;

    public static void start(Context context, DownloadConfig config, DownloadRequest request) {
        last = request;
        Log.i("DownloadStarter", "download " + request.getUrl());
    }

    public static DownloadRequest lastRequest() {
        return last;
    }
}
