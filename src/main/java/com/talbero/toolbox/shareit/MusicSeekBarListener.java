/*
 * Seeks the activity's player when the user drags the seek bar. Touch start and stop are ignored.
 */
package com.talbero.toolbox.shareit;

import android.widget.SeekBar;

final class MusicSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final MusicPlay_Activity activity;

	MusicSeekBarListener(MusicPlay_Activity activity) {
		this.activity = activity;
	}

	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		// Calls to setProgress from code, such as the progress updater's, also fire this callback
		// with fromUser false. They must not seek.
		if (fromUser)
			activity.player.seekTo(progress);
	}

	public final void onStartTrackingTouch(SeekBar seekbar) {
	}

	public final void onStopTrackingTouch(SeekBar seekbar) {
	}
}
