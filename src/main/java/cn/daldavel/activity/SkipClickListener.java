package cn.daldavel.activity;

/**
 * 跳过: as closing, opens the next screen without installing anything.
 */
final class SkipClickListener extends CloseClickListener {

	/**
	 * Keeps CloseClickListener's onClick unchanged, so skipping never installs.
	 */
	SkipClickListener(StartupDaActivity activity) {
		super(activity);
	}
}
