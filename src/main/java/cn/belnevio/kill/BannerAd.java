/*
 * A transparent, centered LinearLayout that shows a banner ad. The first show() call either starts
 * a server request for ad data or, when a shared rotation already exists, signals a handler to
 * display it. Later show() calls only make the view visible again and resend that signal. The
 * AdRotation is static, so every BannerAd in the process shares it, and only the instance that
 * first finds it null issues the network request. hide() makes the view invisible, drops its child
 * views and cancels any pending future, and show() restores visibility.
 */
package cn.belnevio.kill;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.belnevio.kill.ad.AdRotation;
import cn.solratra.base.AdCallback;
import cn.solratra.base.net.AsyncHttpGetter;
import cn.solratra.base.net.HttpGetThread;
import cn.solratra.base.net.HttpRequest;
import cn.solratra.base.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public class BannerAd extends LinearLayout {

  /**
   * Built on the first show() and reused by later calls, which send it message 1; it is null
   * before the first show().
   */
  private Handler bannerHandler;
  Handler uiHandler;
  private AdConfig config;
  boolean loading = false;
  private boolean visible = true;
  /**
   * True until the first show(), which does the request setup; every later call takes the re-show
   * branch.
   */
  private boolean showFirst = true;
  ScheduledExecutorService scheduler;
  Future adFuture;
  final Context context;
  /**
   * Shared by all instances; a null value is how show() tells that no banner has been requested in
   * this process yet.
   */
  static AdRotation adRotation;
  String adName;
  BannerAdListener listener;
  private AdCallback adListener;

  public BannerAd(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    LogUtil.debug(AdConfig.TAG, "========> BannerAd init");
    config = AdConfig.getInstance();
    this.uiHandler = new BannerShowHandler(this);
    this.scheduler = Executors.newScheduledThreadPool(1);
    setGravity(Gravity.CENTER);
    // Alpha 0, so the layout itself is fully transparent and only the ad views draw.
    setBackgroundColor(Color.argb(0, 0, 0, 0));
  }

  public final void hide() {
    LogUtil.debug(AdConfig.TAG, "========> BannerAd hide");
    setVisibility(View.INVISIBLE);
    // Child views are dropped, so content shown after the next show() comes from the handler, not
    // from leftover views.
    removeAllViews();

    LogUtil.debug(AdConfig.TAG, "========> BannerAd cancelAllFuture");
    if (adFuture != null) {
      adFuture.cancel(true);
    }
    visible = false;
  }

  public final void setListener(BannerAdListener bannerListener) {
    this.listener = bannerListener;
  }

  public final void setAdCallback(AdCallback callback) {
    this.adListener = callback;
  }

  public final void show() {
    LogUtil.debug(AdConfig.TAG, "========> BannerAd show");
    if (showFirst) {
      LogUtil.debug(AdConfig.TAG, "========> BannerAd getAd");
      boolean need = false;
      // client use it the first time
      if (adRotation == null) {
        LogUtil.debug(AdConfig.TAG, "adTurn is null");
        adRotation = new AdRotation();
        // A new rotation also clears the shared ad cache, so ads cached under an earlier rotation
        // are not reused.
        AdConfig.cachedAds = new SoftReference<>(null);
        need = true;
      }
      else {
        LogUtil.debug(AdConfig.TAG, "adTurn is not null");
      }
      BannerAdCallback callback = new BannerAdCallback(this);
      bannerHandler = new BannerRequestHandler(this, callback);
      // When a load is already in progress, neither branch runs, but showFirst still turns false
      // below, so later calls only re-show.
      if (!loading) {
        if (need) {
          // request the banner ad from the server
          LogUtil.debug(AdConfig.TAG, "in getBannerAd");
          AdResponseParser parser = new AdResponseParser();
          HttpRequest request = new HttpRequest();
          try {
            // The URL is the server, the banner path and the query format filled with 13 values in
            // order; only the device model is URL-encoded.
            request.setUrl(AdConfig.serverUrl + AdConfig.bannerPath
                + String.format(AdConfig.bannerQueryFormat, AdConfig.appKey, AdConfig.channel,
                    AdConfig.appVersionCode, AdConfig.sdkVersionCode, AdConfig.imei,
                    URLEncoder.encode(AdConfig.deviceModel, "utf-8"), AdConfig.osVersion,
                    AdConfig.imsi, AdConfig.netType, AdConfig.packageName, AdConfig.screenSize,
                    AdConfig.language, AdConfig.appVersionName));
          } catch (UnsupportedEncodingException e) {
            // utf-8 is always supported
          }
          LogUtil.debug(AdConfig.TAG, "get ad url : " + request.getUrl());
          // The response listener parses the reply and reports to bannerHandler, which owns the
          // BannerAdCallback for this view.
          BannerResponseListener responseListener =
              new BannerResponseListener(request, parser, bannerHandler, adRotation, adListener);
          LogUtil.debug(AdConfig.TAG, "in getBannerAd -> new AsyncHttpGetter");
          // The same request goes both to an async getter that carries the ad callback and to a
          // thread that delivers the response to the listener.
          new AsyncHttpGetter(request, adListener).execute();
          new HttpGetThread(responseListener, request).start();
        } else {
          // A rotation already exists, so no request is made and the handler is told to display
          // right away.
          AdConfig.sendMessage(bannerHandler, 1);
        }
      }
      showFirst = false;
    }
    else {
      setVisibility(View.VISIBLE);
      AdConfig.sendMessage(bannerHandler, 1);
      visible = true;
    }
  }

}
