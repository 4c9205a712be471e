/*
 * Plays one audio file from the MUSICPATH extra, using a MediaPlayer created with the activity,
 * and shows the title and artist extras and a seek bar. After a successful start, the seek bar's
 * range is set to the track length and progressRunnable is posted to the handler. The cover image
 * and the seek bar get listeners built with this activity. Back stops and releases the player;
 * onDestroy releases it if it is still held.
 */
package com.talbero.toolbox.shareit;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.event.EventTracker;

import java.io.IOException;

import cn.solratra.base.util.Logger;

public class MusicPlay_Activity extends Activity {

	/**
	 * Shared with the listener and updater objects, which are built with this activity. It becomes
	 * null once released, so code that touches it after back or destroy must check for that.
	 */
	MediaPlayer player = new MediaPlayer();

	private TextView artistView;

	ImageView coverView;

	/**
	 * Created on the thread that constructs the activity, so posted runnables run on that thread.
	 */
	Handler handler = new Handler();

	Runnable progressRunnable = new MusicProgressUpdater(this);

	SeekBar seekBar;

	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.play);

		String musicPath = getIntent().getStringExtra("MUSICPATH");

		String musicName = getIntent().getStringExtra("musicName");

		String artist = getIntent().getStringExtra("songer");

		Logger.debug("MusicPlayActivity", musicPath);
		coverView = (ImageView) findViewById(R.id.album_cover);
		coverView.setOnClickListener(new MusicPlayPauseListener(this, (byte) 0));
		titleView = (TextView) findViewById(R.id.title);
		artistView = (TextView) findViewById(R.id.artist);
		seekBar = (SeekBar) findViewById(R.id.progress_bar);
		// A missing title or artist extra leaves that view's text as the layout set it.
		if (musicName != null) {
			titleView.setText(musicName);
		}

		if (artist != null) {
			artistView.setText(artist);
		}
	
		// A file that cannot be played is logged and reported, and the screen closes.
		boolean started = false;
		try {
			// reset returns the player to the idle state that setDataSource needs. prepare blocks
			// until the file is ready, and start then begins playback.
			player.reset();
			player.setDataSource(musicPath);
			player.prepare();
			player.start();
			started = true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!started) {
			Toast.makeText(this, "无法播放该文件", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Duration and position are both in milliseconds, so a seek bar value maps straight to a
		// play position.
		seekBar.setMax(player.getDuration());
		seekBar.setProgress(player.getCurrentPosition());
		handler.post(progressRunnable);
		seekBar.setOnSeekBarChangeListener(new MusicSeekBarListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Back has already released the player; any other end of the screen releases it here,
		// which also ends the progress updates.
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			player.stop();
			if (player != null) {
				player.release();
			}
			player = null;
			finish();
			Logger.debug("MusicPlayActivity", "----->KEY BACK");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * EventTracker is told after the platform hook.
	 */
	public void onPause() {
		super.onPause();
    	EventTracker.onPause(this);
	}

	public void onResume() {
		super.onResume();
		EventTracker.onResume(this);
	}
}
