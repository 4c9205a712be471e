package cn.daldavel.activity;

import android.view.View;

/**
 * 启动软件并免费安装: installs the ad's app, then opens the next screen as closing does.
 */
class LaunchClickListener extends CloseClickListener {

	LaunchClickListener(StartupDaActivity activity) {
		super(activity);
	}

	@Override
	public void onClick(View view) {
		// The install runs before super.onClick posts the launch, whatever the check box says.
		activity.settings.install(activity.settings.getAd());
		super.onClick(view);
	}
}
