/*
 * Shows the share layout and routes its buttons: back goes to a ShareBackClickListener, while
 * tongxun and people both use this activity as their click listener.
 */
package com.talbero.toolbox.shareit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The share page: Tencent Weibo and Renren.
 */
public class Share_Activity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		findViewById(R.id.share_back).setOnClickListener(new ShareBackClickListener(this));
		findViewById(R.id.tongxun).setOnClickListener(this);
		findViewById(R.id.people).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only tongxun is matched, so people, and any other view later given this listener, opens
		// WebViewActivity.
		if (view.getId() == R.id.tongxun)
			startActivity(new Intent(this, WebViewQQActivity.class));
		else
			startActivity(new Intent(this, WebViewActivity.class));
	}
}
