package cn.daldavel.activity;

import android.view.View;

/**
 * 启动软件并免费安装: installs the ad's app and opens the next screen.
 */
class LaunchClickListener implements View.OnClickListener {
	private final StartupDaActivity activity;

	LaunchClickListener(StartupDaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.settings.install(activity.settings.getAd());
		StartupDaActivity.postLaunch(activity, activity.targetClass);
	}
}
