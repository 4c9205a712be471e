package cn.daldavel.activity;

/**
 * 免费安装: as launching, installs the ad's app and opens the next screen.
 */
final class InstallClickListener extends LaunchClickListener {

	/**
	 * Only a constructor. The click comes from LaunchClickListener, which installs whether or not
	 * the box is checked.
	 */
	InstallClickListener(StartupDaActivity activity) {
		super(activity);
	}
}
