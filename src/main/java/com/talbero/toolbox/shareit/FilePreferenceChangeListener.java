/*
 * Saves each checkbox change on File_sift_Activity's preferences into PreferenceStore, under the
 * preference's own key.
 */
package com.talbero.toolbox.shareit;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.talbero.toolbox.shareit.utils.PreferenceStore;

final class FilePreferenceChangeListener
    implements android.preference.Preference.OnPreferenceChangeListener
{

    FilePreferenceChangeListener(File_sift_Activity activity)
    {
        this.activity = activity;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        // Only CheckBoxPreferences may use this listener, because any other type throws
        // ClassCastException on this cast.
        CheckBoxPreference checkBoxPreference = (CheckBoxPreference)preference;
        boolean checked = ((Boolean)newValue).booleanValue();
        String key = preference.getKey();
        checkBoxPreference.setChecked(checked);
        PreferenceStore.setBoolean(activity, key, checked);
        // Returning false tells the framework not to apply or persist the value itself. The box is
        // checked by hand above and the value is stored through PreferenceStore instead.
        return false;
    }

    final File_sift_Activity activity;
}
