package cn.daldavel.activity;

import android.view.View;

/**
 * 开始使用: installs the ad's app when it is selected, then opens the next screen.
 */
final class StartClickListener implements View.OnClickListener {
	private final StartupDaActivity activity;

	StartClickListener(StartupDaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Unlike the launch button, this installs only with the box checked. The launch follows
		// either way.
		if (activity.adSelectCheckBox.isChecked())
			activity.settings.install(activity.settings.getAd());
		StartupDaActivity.postLaunch(activity, activity.targetClass);
	}
}
