/*
 * Toggles the activity's media player between playing and paused on each click, and sets the cover
 * image to match.
 */
package com.talbero.toolbox.shareit;

import android.view.View;

final class MusicPlayPauseListener
    implements android.view.View.OnClickListener
{

    private MusicPlayPauseListener(MusicPlay_Activity musicplay_activity)
    {
        activity = musicplay_activity;
    }


	public final void onClick(View view) {
		if (activity.player.isPlaying()) {
			activity.player.pause();
			// The image follows the new state: the pause image after pausing and the play image
			// after starting.
			activity.coverView.setImageResource(R.drawable.music_pause);
		}else{
			activity.player.start();
			activity.coverView.setImageResource(R.drawable.music_play);
		}

	}

    final MusicPlay_Activity activity;

    /**
     * The byte argument is unused. It gives callers in the package a way to reach the private
     * constructor.
     */
    MusicPlayPauseListener(MusicPlay_Activity musicplay_activity, byte byte0)
    {
        this(musicplay_activity);
    }
}
