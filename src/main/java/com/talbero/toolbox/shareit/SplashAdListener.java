/*
 * Show listener for the splash screen. On completion it only fetches the ShowManager singleton;
 * download requests and errors are ignored.
 */
package com.talbero.toolbox.shareit;

import cn.solratra.show.common.ShowListener;
import cn.solratra.show.model.DownloadRequest;
import cn.solratra.show.model.ShowManager;

final class SplashAdListener implements ShowListener {
    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        ShowManager.getInstance();
    }

    @Override
    public final void onDownload(DownloadRequest paramDownloadRequest) {
    }

    @Override
    public final void onError() {
    }
}
