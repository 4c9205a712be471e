/*
 * Saves archive-type checkbox changes itself: it sets the checkbox, then writes the boolean under
 * the preference's key through PreferenceStore.
 */
package com.talbero.toolbox.shareit;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.talbero.toolbox.shareit.utils.PreferenceStore;

final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final Zip_sift_Activity activity;

    PreferenceChangeListener(Zip_sift_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference,
            Object newValue) {
        CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
        boolean isChecked = ((Boolean) newValue).booleanValue();
        String prefName = checkBoxPreference.getKey();
        
        checkBoxPreference.setChecked(isChecked);
        PreferenceStore.setBoolean(this.activity, prefName, isChecked);
        
        // Returning false tells the preference framework not to store the new value itself, so the
        // PreferenceStore write above is the only copy saved.
        return false;
    }
}
