package cn.daldavel.activity;

import android.view.View;

/**
 * Closes the ad: opens the next screen without installing anything.
 */
class CloseClickListener implements View.OnClickListener {
	final StartupDaActivity activity;

	CloseClickListener(StartupDaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Closing, skipping, starting and the countdown all reach the next screen through
		// postLaunch.
		StartupDaActivity.postLaunch(activity, activity.targetClass);
	}
}
