/*
 * Keeps the seek bar in step with playback. Each run copies the player's position into the bar and
 * reposts progressRunnable 100 ms later. The loop stops once player is null.
 */
package com.talbero.toolbox.shareit;

final class MusicProgressUpdater implements Runnable {
	final MusicPlay_Activity activity;

	MusicProgressUpdater(MusicPlay_Activity musicplay_activity) {
		activity = musicplay_activity;
	}

	public final void run() {
		if (activity.player != null) {
			activity.seekBar.setProgress(activity.player
					.getCurrentPosition());
			activity.handler.postDelayed(activity.progressRunnable, 100L);
		}
		return;
	}
}
