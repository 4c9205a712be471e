/*
 * A startup ad activity. It shows one of three button layouts chosen by the splash config's
 * display mode, along with the ad image, the host app's icon and label, and a countdown text, and
 * then starts a countdown thread. The class to launch afterwards comes from the intent extra
 * "MAC", and postLaunch posts a StartTargetRunnable with a class to the UI handler. The back key
 * is consumed while the activity is in front, and onPause cancels the countdown thread.
 */
package cn.daldavel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.AdResources;
import cn.daldavel.core.SplashConfig;
import cn.daldavel.core.StatsReporter;
import cn.solratra.base.util.Logger;

import com.talbero.toolbox.shareit.R;

public class StartupDaActivity extends Activity {
	SplashConfig settings;
	CountdownThread countdownThread;
	Handler handler;
	TextView countdownText;
	Class targetClass;

	private RelativeLayout layoutAd, layoutOptions, layoutLaunch, layoutInstall;
	private Button startButton, launchButton, installButton, skipButton;
	private ImageButton closeButton;
	private ImageView appIcon, adImage;
	private TextView appLabelText;
	/**
	 * These are static, so the size from the last onCreate is shared by all instances.
	 */
	private static int screenWidth, screenHeight;
	CheckBox adSelectCheckBox;

	/**
	 * Used for mode 1 and for any unknown mode. The checkbox starts from the stored
	 * "is_startup_ad_select" flag, which defaults to true when nothing is stored.
	 */
	private void setupOptions() {
		layoutOptions.setVisibility(View.VISIBLE);

		startButton.setOnClickListener(new StartClickListener(this));

		SharedPreferences sharedPreferences = getSharedPreferences(
				"sharedpreferences", Context.MODE_PRIVATE);
		adSelectCheckBox.setChecked(sharedPreferences.getBoolean(
				"is_startup_ad_select", true));

		adSelectCheckBox
				.setOnCheckedChangeListener(new AdSelectChangeListener(this));
	}

	/**
	 * The handler was created on the main thread in onCreate, so the Runnable runs there,
	 * whichever thread calls this.
	 */
	static void postLaunch(StartupDaActivity activity, Class targetClass) {
		activity.handler.post(new StartTargetRunnable(activity, targetClass));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) {
		// Back is swallowed for both press and release, so it never finishes the activity; all
		// other keys take the default path.
		case KeyEvent.KEYCODE_BACK:
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.startup_de);

		this.settings = SplashConfig.getInstance();
		this.handler = new Handler();
		// The launching intent must carry extras, because null extras would throw here; a missing
		// "MAC" entry leaves the target null.
		Class targetClass = (Class) getIntent().getExtras().get("MAC");
		this.targetClass = (targetClass == null) ? null : targetClass;

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		Logger.debug("test", screenWidth + " "+ screenHeight);

		layoutAd = (RelativeLayout) findViewById(R.id.layout_ad);
		layoutOptions = (RelativeLayout) findViewById(R.id.layout_options);
		layoutLaunch = (RelativeLayout) findViewById(R.id.layout_launch);
		layoutInstall = (RelativeLayout) findViewById(R.id.layout_install);
		adSelectCheckBox = (CheckBox) findViewById(R.id.chk_startup_ad);
		startButton = (Button) findViewById(R.id.btn_ad_start);
		launchButton = (Button) findViewById(R.id.btn_ad_launch);
		installButton = (Button) findViewById(R.id.btn_ad_install);
		skipButton = (Button) findViewById(R.id.btn_ad_skip);

		// Mode 2 shows the launch layout, mode 3 shows install plus skip, and 1 or any other value
		// shows the options layout.
		switch (settings.getDisplayMode()) {
		case 1:
			setupOptions();
			break;
		case 2:
			layoutLaunch.setVisibility(View.VISIBLE);
			launchButton.setText("启动软件并免费安装"
					+ AdResources.getAppName(settings.getAd()));
			launchButton.setOnClickListener(new LaunchClickListener(this));
			break;
		case 3:
			layoutInstall.setVisibility(View.VISIBLE);
			installButton.setText("免费安装" + AdResources.getAppName(settings.getAd()));
			installButton.setOnClickListener(new InstallClickListener(this));
			skipButton.setOnClickListener(new SkipClickListener(this));
			break;
		default:
			setupOptions();
		}

		closeButton = (ImageButton) findViewById(R.id.ad_close);
		closeButton.setOnClickListener(new CloseClickListener(this));

		adImage = (ImageView) findViewById(R.id.img_ad);
		adImage.setBackgroundResource(AdResources.getImageResId(settings.getAd()));

		countdownText = (TextView) findViewById(R.id.txt_ad_countdown);
		countdownText.setText("6秒后自动关闭");

		appIcon = (ImageView) findViewById(R.id.img_app_icon);
		appIcon.setBackgroundResource(R.drawable.round_icon_background);
		appIcon.setImageDrawable(getApplicationInfo().loadIcon(
				getPackageManager()));
		appIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		appLabelText = (TextView) findViewById(R.id.txt_app_label);
		appLabelText.setText(getApplicationInfo().loadLabel(getPackageManager()) + "为您精心推荐");
		// The stats label follows the same mapping, so unknown modes report "All-1" just as they
		// show the options layout.
		switch (this.settings.getDisplayMode()) {
		case 2:
			StatsReporter.report(this, "StartMedia", "All-2");
			break;
		case 3:
			StatsReporter.report(this, "StartMedia", "All-3");
			break;
		default:
			StatsReporter.report(this, "StartMedia", "All-1");
		}

		// The thread is started at the end of onCreate; onPause cancels it, and nothing in this
		// class starts it again.
		this.countdownThread = new CountdownThread(this);
		this.countdownThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.countdownThread.cancel();
	}
}
