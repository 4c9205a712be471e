package com.talbero.toolbox.shareit;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.talbero.toolbox.shareit.utils.PreferenceStore;

final class FilePreferenceChangeListener
    implements android.preference.Preference.OnPreferenceChangeListener
{

    FilePreferenceChangeListener(File_sift_Activity filesiftactivity)
    {
        activity = filesiftactivity;
    }

    /**
     * Saves a checkbox change to PreferenceStore under the preference's key. Returning false stops
     * the framework from applying the value itself, so setChecked does that here.
     */
    public final boolean onPreferenceChange(Preference preference, Object obj)
    {
        CheckBoxPreference checkboxpreference = (CheckBoxPreference)preference;
        boolean flag = ((Boolean)obj).booleanValue();
        String s = preference.getKey();
        checkboxpreference.setChecked(flag);
        PreferenceStore.setBoolean(activity, s, flag);
        return false;
    }

    final File_sift_Activity activity;
}
