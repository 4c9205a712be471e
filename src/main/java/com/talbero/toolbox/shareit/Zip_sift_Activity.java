/*
 * Preference screen with one checkbox for each archive type. The keys file_zip, file_rar and
 * file_zZ are the ones Zip_Activity.filterItems reads. One shared PreferenceChangeListener saves
 * each change through PreferenceStore. The screen also reports pause and resume to EventTracker.
 */
package com.talbero.toolbox.shareit;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.analytics.event.EventTracker;

/**
 * Settings screen with one checkbox per archive type; its keys match the ones Zip_Activity reads
 * in filterItems.
 */
public class Zip_sift_Activity extends PreferenceActivity {

    private Preference.OnPreferenceChangeListener changeListener;

    public Zip_sift_Activity() {
        // A single listener instance is created with the activity and shared by all three
        // checkboxes.
        this.changeListener = new PreferenceChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The XML must be inflated before findPreference can return any of the checkboxes.
            addPreferencesFromResource(R.xml.zipsift_ui);

            PreferenceManager preferenceManager = getPreferenceManager();
            CheckBoxPreference zipPreference = (CheckBoxPreference) preferenceManager.findPreference("file_zip");
            CheckBoxPreference rarPreference = (CheckBoxPreference) preferenceManager.findPreference("file_rar");
            CheckBoxPreference zzPreference = (CheckBoxPreference) preferenceManager.findPreference("file_zZ");
            
            // A key missing from the XML gives null, and that checkbox is simply left without the
            // listener.
            if (zipPreference != null)
                    zipPreference.setOnPreferenceChangeListener(this.changeListener);
            if (rarPreference != null)
                    rarPreference.setOnPreferenceChangeListener(this.changeListener);
            if (zzPreference != null)
                    zzPreference.setOnPreferenceChangeListener(this.changeListener);
    }
    
    @Override
    public void onPause() {  
            super.onPause();  
            EventTracker.onPause(this);  
            
    }  

    @Override
    public void onResume() {  
            super.onResume();  
            EventTracker.onResume(this);  
            
    }  
   
}
