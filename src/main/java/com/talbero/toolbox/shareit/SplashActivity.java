package com.talbero.toolbox.shareit;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import cn.solratra.show.model.ShowManager;

/**
 * Launcher: shows the splash picture, then SplashThread opens the next screen.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar has to be dropped before setContentView, because requesting a window
		// feature after content is added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		ShowManager.getInstance().showSplash(this, new SplashAdListener(this));
		new SplashThread(this).start();
	}
}
