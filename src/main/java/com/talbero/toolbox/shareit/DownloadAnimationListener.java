/*
 * After the ad container's slide-out animation ends, starts a download through DownloadStarter and
 * records a download event. It then opens ShareIt_Activity and finishes the recommend activity.
 */
package com.talbero.toolbox.shareit;

import android.content.Intent;
import android.view.animation.Animation;

import cn.solratra.show.model.DownloadConfig;
import cn.solratra.show.model.DownloadRequest;
import cn.solratra.show.download.DownloadStarter;
import com.analytics.event.EventTracker;

final class DownloadAnimationListener implements Animation.AnimationListener {
	final RecommendHandler owner;

	DownloadAnimationListener(RecommendHandler recommendhandler) {
		owner = recommendhandler;
	}

	public final void onAnimationEnd(Animation animation) {
		// The config and the request both carry fixed ids of "0". Only the URL varies between
		// calls.
		DownloadConfig downloadconfig = new DownloadConfig();
		downloadconfig.setSourceId("0");
		downloadconfig.setMode(2);
		DownloadRequest downloadrequest = new DownloadRequest();
		downloadrequest.setSid("0");
		downloadrequest.setType(3);
		downloadrequest.setCid("0");
		// The URL is built from the cid and sid of the activity's appContext, plus a fixed from
		// parameter.
		downloadrequest.setUrl("https://a.download.example/entry/jump.jsp?cid=" + owner.activity.appContext.getCid()
				+ "&sid=" + owner.activity.appContext.getSid() + "&from=13");
		downloadrequest.setTitle("正在下载...");
		downloadrequest.setDescription("正在下载...");
		DownloadStarter.start(owner.activity, downloadconfig, downloadrequest);
		EventTracker.onEvent(owner.activity, "testshow", "download");
		// The download is started before the screen changes, because the activity is finished
		// right after the launch and owner.activity is the context for both calls.
		Intent intent = new Intent(owner.activity, ShareIt_Activity.class);
		owner.activity.startActivity(intent);
		owner.activity.finish();
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
