/*
 * Loads an OAuth authorize page in a WebView with JavaScript, zoom and no caching.
 * fetchAccessToken reads a session key and user id, saves both to this activity's private
 * preferences, and then either posts a link and closes or shows a failure toast. EventTracker is
 * told of each pause and resume.
 */
package com.talbero.toolbox.shareit;

import com.analytics.event.EventTracker;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.b.a.a;

public class WebViewActivity extends Activity { 
	WebView webView; 
	String label = "";
	String pageUrl;
	
	private String sessionKey;
	private String userId;
	private com.b.a.b authManager;

	protected  final void fetchAccessToken(){
		authManager = new com.b.a.b();
		authManager.a();
		// These are static fields of a, read only after authManager.a() returns, so that call has
		// to come first.
		sessionKey = a.e;
		userId = a.d;
		
		Log.e("5q", "GetAccessTokenAndSessionKey    onCreate");
		//保存 sessionKey 和 userId
		SharedPreferences.Editor editor = WebViewActivity.this.getPreferences(MODE_PRIVATE).edit();
		editor.putString("sessionKey", sessionKey);
		editor.putString("userId", userId);
		// commit() writes synchronously, and both values are saved even when d is null, which is
		// the failure branch below.
		editor.commit();
	
		// A non-null d counts as success: the link is sent, a success toast is shown and the
		// activity finishes. Otherwise the activity stays open with a failure toast.
		if (a.d != null){
			com.b.a_2 Poster = new com.b.a_2();
			Poster.a("http://shareapp.example");
			Poster.a();
			Toast.makeText(WebViewActivity.this, " 发送成功！",
					Toast.LENGTH_SHORT).show();
			this.finish();
		}else
			Toast.makeText(WebViewActivity.this, "失败了。。。",
					Toast.LENGTH_LONG).show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit);
	
	 
		Log.e("5q", "WebViewActivity    onCreate");
		webView = (WebView) findViewById(R.id.informationContent); 

		WebSettings webSettings = webView.getSettings();
		 
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); 
		// The client is set before loadUrl so that it handles the first page load.
		webView.setWebViewClient(new RenrenAuthWebViewClient(this));//自定义的WebViewClient      
		webView.loadUrl("https://graph.renren.com/oauth/authorize?client_id=YOUR_RENREN_CLIENT_ID&response_type=code&display=touch&redirect_uri=http://graph.renren.com/oauth/login_success.html");
	} 

	@Override
	public void onPause() {
		super.onPause();
		EventTracker.onPause(this);
	}
	@Override
	public void onResume() {
	    super.onResume();
	    EventTracker.onResume(this);
	}
}
