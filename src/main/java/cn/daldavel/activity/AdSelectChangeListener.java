package cn.daldavel.activity;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * Keeps whether the ad's app is to be installed, for the next start.
 */
final class AdSelectChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final StartupDaActivity activity;

	AdSelectChangeListener(StartupDaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// commit() writes at once and blocks the calling thread until the write ends. The file and
		// key names must match wherever the choice is read back.
		activity.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit()
				.putBoolean("is_startup_ad_select", checked).commit();
	}
}
