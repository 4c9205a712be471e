/*
 * Shows the file-type checkboxes from the file_setting preference XML and attaches one shared
 * change listener to each checkbox that is found. The keys are the same strings
 * File_Activity.filterItems reads to decide which extensions to keep. onPause and onResume report
 * the screen to EventTracker after calling the platform hook.
 */
package com.talbero.toolbox.shareit;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.analytics.event.EventTracker;

@SuppressWarnings("deprecation")
public class File_sift_Activity extends PreferenceActivity {
	 /**
	  * One listener instance is shared by every checkbox, so it receives changes for all the file
	  * types.
	  */
	 private Preference.OnPreferenceChangeListener changeListener = new FilePreferenceChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The XML must be loaded first; until then findPreference has nothing to return.
		addPreferencesFromResource(R.xml.file_setting);// 加载xml屏幕
		PreferenceManager preferenceManager = getPreferenceManager();
		CheckBoxPreference txt_Pref = (CheckBoxPreference) preferenceManager.findPreference("file_txt");
		CheckBoxPreference pdf_Pref = (CheckBoxPreference) preferenceManager.findPreference("file_pdf");
		CheckBoxPreference doc_Pref = (CheckBoxPreference) preferenceManager.findPreference("file_doc");
		CheckBoxPreference ppt_Pref = (CheckBoxPreference) preferenceManager.findPreference("file_ppt");
		CheckBoxPreference wps_Pref = (CheckBoxPreference) preferenceManager.findPreference("file_wps");
		CheckBoxPreference xls_Pref = (CheckBoxPreference) preferenceManager.findPreference("file_xls");
		CheckBoxPreference umd_Pref = (CheckBoxPreference) preferenceManager.findPreference("file_umd");
		CheckBoxPreference ebk_Pref = (CheckBoxPreference) preferenceManager.findPreference("file_ebk");
		// findPreference returns null for a key that is not in the XML. These checks let such a
		// key be missing from the screen without a crash.
		if (pdf_Pref != null)
			pdf_Pref.setOnPreferenceChangeListener(this.changeListener);
		if (txt_Pref != null)
			txt_Pref.setOnPreferenceChangeListener(this.changeListener);
		if (doc_Pref != null)
			doc_Pref.setOnPreferenceChangeListener(this.changeListener);
		if (ppt_Pref != null)
			ppt_Pref.setOnPreferenceChangeListener(this.changeListener);
		if (wps_Pref != null)
			wps_Pref.setOnPreferenceChangeListener(this.changeListener);
		if (xls_Pref != null)
			xls_Pref.setOnPreferenceChangeListener(this.changeListener);
		if (umd_Pref != null)
			umd_Pref.setOnPreferenceChangeListener(this.changeListener);
		if (ebk_Pref != null)
			ebk_Pref.setOnPreferenceChangeListener(this.changeListener);
	}

	/**
	 * Each lifecycle hook calls the superclass first and then EventTracker.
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
