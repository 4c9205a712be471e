package cn.daldavel.activity;

import android.content.Intent;

/**
 * Opens the screen named by the page's "MAC" extra and ends the page.
 */
final class StartTargetRunnable implements Runnable {
	private final StartupDaActivity activity;
	private final Class targetClass;

	StartTargetRunnable(StartupDaActivity activity, Class targetClass) {
		this.activity = activity;
		this.targetClass = targetClass;
	}

	@Override
	public void run() {
		// With a null target nothing is started, but the page still finishes.
		if (targetClass != null)
			activity.startActivity(new Intent(activity, targetClass));
		activity.finish();
	}
}
