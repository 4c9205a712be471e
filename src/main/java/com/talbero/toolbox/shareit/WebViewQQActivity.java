/*
 * Either reuses a saved token pair or starts the OAuth request-token flow in a WebView. When
 * TokenPreferences.loadToken returns both a token and a secret, they go into tokenStore and
 * OAuthActivity replaces this activity. Otherwise a worker thread requests a token and parses the
 * reply into tokenStore. The UI thread then loads the authorize page with QqAuthWebViewClient, but
 * only when tokenStore.i() is not 1. EventTracker is told of each pause and resume.
 */
package com.talbero.toolbox.shareit;

import com.analytics.event.EventTracker;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.a.a.c.a;

public class WebViewQQActivity extends Activity {
	WebView webView;
	String label = "";
	String pageUrl;
	/**
	 * This field is static, so it is shared by all instances; onCreate assigns it and the worker
	 * thread assigns it again.
	 */
	private static a oauthSigner;
	com.a.a.b.a tokenStore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_qq);

		webView = ((WebView)findViewById(R.id.informationContent_qq));	
		tokenStore =com.a.a.b.a.a();
		
		WebViewQQActivity.oauthSigner = a.a();
		// Index 0 holds the token and index 1 the secret, and either one may be null.
		String[] keys = TokenPreferences.loadToken(this);
		String token = keys[0];
		String secretKey = keys[1];
		// Only whether each value is present is logged, never the value itself.
		Log.e("oauth_token", "   "+(token != null ? "present" : "null"));
		Log.e("oauth_token_secret", "    "+(secretKey != null ? "present" : "null"));
		if (token != null && secretKey != null ){		
			tokenStore.a(token);
			tokenStore.e(token);
			tokenStore.f(secretKey);
			
			startActivity(new Intent(this,OAuthActivity.class));
			finish();
		}else{
			// The request-token call goes out on a worker thread; the authorize page is then set up
			// on the UI thread.
			new Thread(new Runnable() {
			public void run() {
			try{
				WebViewQQActivity.oauthSigner = a.a();
				
				// flag stays 0 unless every parsing step succeeds.
				int flag = 0;
				com.a.a.b.a store = tokenStore;
				com.a.a.c.d http=new com.a.a.c.d();
				com.a.a.c.e.a();
				String response = http.a("https://open.t.qq.com/cgi-bin/request_token", a.a("https://open.t.qq.com/cgi-bin/request_token", 
						"GET", store.e(), "", store.b()));
		        // For example, "k1=X&k2=Y" splits on "&" into two parts and each part splits on
		        // "=", giving X and Y. Any part beyond the second is ignored. Because split drops
		        // trailing empty strings, a part like "k1=" yields one piece and counts as a
		        // failure.
		        if ((response == null) || (response.equals(""))) {
		        	 flag = 0;
		        }else {
		        	// The raw response is stored before parsing, even when parsing later fails.
		        	store.d(response);

		        	String[] parameters = response.split("&");
		        	if (parameters.length < 2) {
		        		 flag = 0;
		        	}else {
		        		String oauthToken = parameters[0];
		        		String oauthTokenSecret = parameters[1];

		        		String[] temp = oauthToken.split("=");
		        		if (temp.length < 2) {
		        			 flag = 0;
		        		}else {
		        			store.a(temp[1]);
		        			
							temp = oauthTokenSecret.split("=");
							if (temp.length < 2) {
								 flag = 0;
							}
							else {
								store.b(temp[1]);
								
								flag = 1;
							}
		        		}
		        	}
		        	
		        }

		        if (flag == 0) {
		        	// On failure store.a(1) is called. The UI step below loads the page only while
		        	// tokenStore.i() is not 1.
		        	store.a(1);
		        }
		        tokenStore = store;
		        // WebView calls must run on the UI thread, so the page setup is posted back there.
		        runOnUiThread(new Runnable() {
		        public void run() {
		        if (tokenStore.i() != 1) {
		        	// The authorize page takes tokenStore.f() as its oauth_token query value.
		        	pageUrl = "https://open.t.qq.com/cgi-bin/authorize?oauth_token=" + tokenStore.f();
		        	
		        	WebSettings webSettings = webView.getSettings();
		    		webSettings.setJavaScriptEnabled(true);
		    		webSettings.setBuiltInZoomControls(true);
		    		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		        	
					webView.loadUrl(pageUrl);
					webView.requestFocus();
			         
			        WebViewClient webViewClient = new QqAuthWebViewClient(WebViewQQActivity.this);
			        webView.setWebViewClient(webViewClient);
		        }
		        }
		        });
			}catch(Exception ex){
				// Errors here are only printed, and the WebView is then left without a page.
				ex.printStackTrace();
				
			}
			}
			}).start();
		}
		

	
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
