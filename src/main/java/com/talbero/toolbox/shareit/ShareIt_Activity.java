/*
 * Main screen. Five tiles open the music, image, file, archive and app list screens, a text view
 * shows the promoted app, and a vertical list shows the ads. onCreate starts two config loads:
 * appitem.json goes to DataLoadCallback, and adlist.json fills adInfo and then, through
 * onConfigResult, AppState.entries, after which AdHandler gets message 1. ContentActivity reads
 * the same entries map for its ad row. Both Back and the quit menu item ask before leaving.
 */
package com.talbero.toolbox.shareit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.event.EventTracker;
import com.talbero.toolbox.shareit.utils.AppItem;
import com.talbero.toolbox.shareit.utils.AppState;
import com.talbero.toolbox.shareit.utils.ExitApplication;

import java.util.Map;

import cn.solratra.base.ApplicationAppContext;
import cn.solratra.base.net.ImageTarget;
import cn.solratra.base.util.StringUtil;
import cn.solratra.config.ConfigCallback;
import cn.solratra.config.ConfigListener;
import cn.solratra.config.ConfigManager;
import cn.solratra.show.activity.WebViewActivity;

/**
 * Main menu: a tile for each kind of file, the promoted app from the config server and the ad list.
 */
public class ShareIt_Activity extends Activity implements View.OnClickListener, ConfigListener {

	/**
	 * Shown in the dialog when appTitle is tapped; it is not set anywhere in this class.
	 */
	String appSummary;
	TextView appTitle;
	View adLayout;
	private AdHandler adHandler;
	// holds the parsed ad list
	private AdInfo adInfo = new AdInfo();

	/** The ad logo as the ad list shows it. */
	static Bitmap processBitmap(Bitmap bitmap) {
		// Scales to 48x48 pixels with filtering and ignores the aspect ratio, so a 96x64 logo also
		// becomes 48x48.
		return Bitmap.createScaledBitmap(bitmap, 48, 48, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shareit_main);
		ExitApplication.getInstance().addActivity(this);
		adHandler = new AdHandler(this);
		setupTile(R.id.musicMode_layout, R.id.musicMode_icon, R.id.musicMode_right, R.drawable.file_audio, R.id.musicMode_tv1, R.id.musicMode_tv2);
		setupTile(R.id.imageMode_layout, R.id.imageMode_icon, R.id.imageMode_right, R.drawable.cache_pic, R.id.imageMode_tv1, R.id.imageMode_tv2);
		setupTile(R.id.fileMode_layout, R.id.fileMode_icon, R.id.fileMode_right, R.drawable.files1, R.id.fileMode_tv1, R.id.fileMode_tv2);
		setupTile(R.id.zipMode_layout, R.id.zipMode_icon, R.id.zipMode_right, R.drawable.zip1, R.id.zipMode_tv1, R.id.zipMode_tv2);
		setupTile(R.id.apkMode_layout, R.id.apkMode_icon, R.id.apkMode_right, R.drawable.mmspopsingle, R.id.apkMode_tv1, R.id.apkMode_tv2);
		appTitle = (TextView) findViewById(R.id.adMode);
		adLayout = appTitle;
		adLayout.setOnClickListener(this);

		String server = getString(R.string.config_server);
		// The app item result goes to DataLoadCallback, so this activity's onConfigResult only
		// ever answers the adlist.json load.
		ConfigManager.getInstance().loadConfig(new AppItem(), 1, server + "appitem.json", new DataLoadCallback(this));
		ConfigManager.getInstance().loadConfig(adInfo, 2, server + "adlist.json", this);
		adHandler.post(new AdShowRunnable(this));
	}

	private void setupTile(int layoutId, int iconId, int frameId, int iconRes, int titleId, int subtitleId) {
		RelativeLayout tile = (RelativeLayout) findViewById(layoutId);
		tile.setOnTouchListener(new ButtonTouchListener(this, tile, (ImageView) findViewById(iconId),
				(ImageView) findViewById(frameId), iconRes, R.drawable.icon_pressed,
				(TextView) findViewById(titleId), (TextView) findViewById(subtitleId)));
		tile.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Ad rows carry their AdInfo as a tag, set in showAd. A tagged view therefore opens the
		// ad's URL in WebViewActivity before any id is checked.
		if (view.getTag() instanceof AdInfo) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", ((AdInfo) view.getTag()).getUrl());
			startActivity(intent);
			return;
		}
		switch (view.getId()) {
		case R.id.musicMode_layout:
			startActivity(new Intent(this, Music_Activity.class));
			break;
		case R.id.imageMode_layout:
			startActivity(new Intent(this, Image_Activity.class));
			break;
		case R.id.fileMode_layout:
			startActivity(new Intent(this, File_Activity.class));
			break;
		case R.id.zipMode_layout:
			startActivity(new Intent(this, Zip_Activity.class));
			break;
		case R.id.apkMode_layout:
			startActivity(new Intent(this, Apk_Activity.class));
			break;
		case R.id.adMode:
			AlertDialogFactory.createAlertDialog(this, appTitle.getText().toString(), appSummary, null).show();
			break;
		}
	}

	/** The ad list has arrived: keeps each ad in AppState.entries and loads its logo. */
	@Override
	public void onConfigResult(ConfigCallback callback, int status) {
		Map entries = AppState.getInstance().entries;
		// Cleared first so that a shorter new list leaves no old ads at higher keys. showAd reads
		// keys 0 to size-1, so the keys must stay dense from 0.
		entries.clear();
		for (int i = 0; i < adInfo.adList.size(); i++) {
			AdInfo item = adInfo.adList.get(i);
			// Keys are list positions boxed as Integer, matching the Integer.valueOf lookups in
			// showAd and in ContentActivity, which takes key 0.
			entries.put(Integer.valueOf(i), item);
			if (StringUtil.isNotEmpty(item.getLogoUrl())) {
				ImageTarget target = new ImageTarget();
				target.setUrl(item.getLogoUrl());
				// The cast throws ClassCastException unless the manifest's application class is
				// ApplicationAppContext.
				new AdImageCallback(this, target, (ApplicationAppContext) getApplicationContext(), target).execute();
			}
		}
		// Sent as soon as the entries are filled, not after the logos finish loading; showAd
		// leaves the icon unset for any ad whose bitmap is still null.
		adHandler.sendEmptyMessage(1);
	}

	/** Shows a row for each ad, with its logo once loaded. */
	void showAd() {
		LinearLayout list = (LinearLayout) findViewById(R.id.ad_list);
		list.removeAllViews();
		Map entries = AppState.getInstance().entries;
		for (int i = 0; i < entries.size(); i++) {
			AdInfo item = (AdInfo) entries.get(Integer.valueOf(i));
			// Inflated against the list without attaching, so the row gets LinearLayout layout
			// params; addView then attaches it.
			View row = getLayoutInflater().inflate(R.layout.c_essential_list_item, list, false);
			((TextView) row.findViewById(R.id.message_time)).setText(item.getTitle());
			if (item.getBitmap() != null)
				((ImageView) row.findViewById(R.id.file_icon)).setImageBitmap(item.getBitmap());
			row.setTag(item);
			row.setOnClickListener(this);
			list.addView(row);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, R.string.share);
		menu.add(0, 2, 0, R.string.about);
		menu.add(0, 3, 0, R.string.setting);
		menu.add(0, 4, 0, R.string.quit);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			startActivity(new Intent(this, Share_Activity.class));
			break;
		case 2:
			startActivity(new Intent(this, back_Activity.class));
			break;
		case 3:
			startActivity(new Intent(this, Setting_Activity.class));
			break;
		case 4:
			askQuit();
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never closes the screen directly: it opens the same quit dialog as menu item 4 and
		// consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			askQuit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void askQuit() {
		AlertDialogFactory.createAlertDialog(this, getString(R.string.quit), getString(R.string.quit_tips),
				new ExitDialogListener(this)).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventTracker.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventTracker.onPause(this);
	}
}
