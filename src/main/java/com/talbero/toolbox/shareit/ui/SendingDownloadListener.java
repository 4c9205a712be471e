/*
 * Ok-button handler for SendingDialog. It fills a download config and a download request with
 * fixed ids, types and version, and builds the request URL from the application's cid and sid. It
 * hands both objects to DownloadStarter, records a "testshow" event and finally closes the dialog.
 */
package com.talbero.toolbox.shareit.ui;

import android.content.Context;
import android.view.View;

import cn.solratra.base.ApplicationAppContext;
import cn.solratra.show.download.DownloadStarter;
import com.analytics.event.EventTracker;

final class SendingDownloadListener implements android.view.View.OnClickListener
{

    final SendingDialog owner;
    private final Context context;

    SendingDownloadListener(SendingDialog sendingdialog, Context context)
    {
        super();
        this.context = context;
        owner = sendingdialog;
    }

    @Override
    public final void onClick(View view)
    {
        cn.solratra.show.model.DownloadConfig downloadconfig = new cn.solratra.show.model.DownloadConfig();
        downloadconfig.setId("0");
        downloadconfig.setType(2);
        cn.solratra.show.model.DownloadRequest downloadrequest = new cn.solratra.show.model.DownloadRequest();
        downloadrequest.setId("0");
        downloadrequest.setType(3);
        downloadrequest.setVersion("0");
        // The application context must be an ApplicationAppContext; otherwise the cast throws
        // ClassCastException.
        ApplicationAppContext applicationappcontext = (ApplicationAppContext)context.getApplicationContext();
        downloadrequest.setUrl("https://apps.example/entry/jump.jsp?cid=" + applicationappcontext.getCid() + "&sid=" + applicationappcontext.getSid() + "&from=13");
        downloadrequest.setTicker("\u6B63\u5728\u4E0B\u8F7D...");
        downloadrequest.setTitle("\u6B63\u5728\u4E0B\u8F7D...");
        DownloadStarter.start(context, downloadconfig, downloadrequest);
        // The event comes after the start call, so if starting throws, the event is skipped and
        // the dialog stays open.
        EventTracker.onEvent(context, "testshow", "download_when_sending");
        if (owner.dialog != null && owner.dialog.isShowing())
            owner.dialog.cancel();
    }
}
