package cn.daldavel.activity;

/**
 * Counts the 6 seconds down on the page, then opens the next screen; cancel() stops it.
 */
final class CountdownThread extends Thread {
	private final StartupDaActivity activity;
	private volatile boolean cancelled = false;

	CountdownThread(StartupDaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Shows 6 down to 1. Each text is posted to the main thread, because views are only
		// touched there.
		for (int left = 6; left > 0; left--) {
			final String text = left + "秒后自动关闭";
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					activity.countdownText.setText(text);
				}
			});
			try {
				// cancel() interrupts this sleep, and the check below then ends the run without
				// launching.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			// A cancel that comes after the last check cannot stop the launch.
			if (cancelled)
				return;
		}
		StartupDaActivity.postLaunch(activity, activity.targetClass);
	}

	void cancel() {
		cancelled = true;
		interrupt();
	}
}
