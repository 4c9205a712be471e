/*
 * Lets the user edit a share message, prefilled with a default text, and post it through a
 * microblog API using the OAuth state in oAuthHelper. onCreate gets that helper from the static
 * a.a() and wires the send and authorize buttons to listener classes. postStatus reads the helper
 * field from a worker thread, so it relies on onCreate having run first. EventTracker is told of
 * each pause and resume.
 */
package com.talbero.toolbox.shareit;

import com.analytics.event.EventTracker;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.b.a;

import java.util.ArrayList;
import java.util.List;

public class OAuthActivity extends Activity {
	/**
	 * Set in onCreate and read by the posting thread; it is null before onCreate runs.
	 */
	private a oAuthHelper;
	private Button shareButton;
	private Button authButton;
	EditText contentInput;
	private TextView statusView;

	private String defaultText = "给兄弟姐妹们分享款不错的软件\"超级蓝牙分享Android版\",能很好的把您手机中的文件整理并传到另外一台手机OR电脑上.可直接到官网下载: http://shareapp.example或在各大应用商店中搜索\"超级蓝牙分享";
	public final void postStatus(String str) {
		
		 com.a.a.a.a oAuthHelper = new com.a.a.a.a();
		    String statusString = "发表微博";

		    // An empty string falls back to the default text, but any other value is posted as
		    // given, and null is passed on as null.
		    if ("".equals(str))
		      statusString = "发表微博";
		    else
		      statusString = str;

		    //show the status view.
		    statusView.setVisibility(View.VISIBLE);
		    // The post goes out on a worker thread. A failure while signing or posting is printed
		    // and shown in a toast; the status view stays visible.
		    final String content = statusString;
		    new Thread(new Runnable() {
		    public void run() {
		    try{
			    // The thread uses the helper stored by onCreate.
			    a oAuth = OAuthActivity.this.oAuthHelper;
				List params = new ArrayList();
				params.add(new com.a.a.b.c("format", "json"));
				params.add(new com.a.a.b.c("content", content));
				params.add(new com.a.a.b.c("clientip", "127.0.0.1"));
				params.add(new com.a.a.b.c("jing", "0.0"));
				params.add(new com.a.a.b.c("wei", "0.0"));
				// The parameters from oAuth.d() go after the five fixed ones, and the whole list
				// is signed together with oAuth.e() and oAuth.k().
				params.addAll(oAuth.d());
				com.a.a.c.a.a();
				com.a.a.c.d.b("https://open.t.qq.com/api/t/add",
						com.a.a.c.a.a("https://open.t.qq.com/api/t/add", "POST", oAuth.e(), oAuth.k(), params));
		    }
		    catch (Exception ex) {
		      ex.printStackTrace();
		      // Toasts must be shown on the UI thread, so the failure notice is posted back with
		      // runOnUiThread.
		      runOnUiThread(new Runnable() {
		      public void run() {
		      Toast.makeText(OAuthActivity.this, "发表失败", Toast.LENGTH_SHORT).show();
		      }
		      });
		    }
		    }
		    }).start();
	};

	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.upload);
		shareButton = ((Button)findViewById(R.id.send));
		authButton = ((Button)findViewById(R.id.button1));

		contentInput = ((EditText)findViewById(R.id.writing));
		contentInput.setText(defaultText);
		this.oAuthHelper = a.a();
		statusView = ((TextView)findViewById(R.id.status));

		shareButton.setOnClickListener(new SendClickListener(this));
		authButton.setOnClickListener(new AuthClickListener(this));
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
