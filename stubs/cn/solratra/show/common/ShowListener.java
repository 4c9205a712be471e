// Stand-in for the outside ad SDK's show listener.
package cn.solratra.show.common;

import cn.solratra.show.model.DownloadRequest;

public interface ShowListener {
    void onComplete();

    void onDownload(DownloadRequest request);

    void onError();
}
