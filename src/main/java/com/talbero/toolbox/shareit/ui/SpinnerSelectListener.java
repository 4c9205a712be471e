package com.talbero.toolbox.shareit.ui;

import android.view.View;
import android.widget.AdapterView;

import com.talbero.toolbox.shareit.utils.PreferenceStore;

/**
 * The order spinner sets the sort flag, the type spinner the three location flags; both are saved
 * and the list is refreshed with message 1. A choice equal to the saved one, as the spinners report
 * when first laid out, changes nothing.
 */
final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final SortSettings panel;

    SpinnerSelectListener(SortSettings panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == panel.orderSpinner) {
            // Position 1 sorts by name, position 0 by size.
            if (panel.currentChecked == (position == 1))
                return;
            panel.currentChecked = position == 1;
            // sortIndex counts from 1, so sortIndex 1 saves under sortKeys[0].
            PreferenceStore.setBoolean(panel.context, panel.sortKeys[panel.sortIndex - 1], panel.currentChecked);
        } else {
            // same stays true only when the flag at position is the only one set. For example,
            // flags [false, true, false] with position 1 return early.
            boolean same = true;
            for (int i = 0; i < panel.checkedFlags.length; i++)
                same &= panel.checkedFlags[i] == (i == position);
            if (same)
                return;
            for (int i = 0; i < panel.checkedFlags.length; i++)
                panel.checkedFlags[i] = i == position;
            panel.saveSettings();
        }
        // Reached only after a flag changed, so an unchanged choice never triggers a refresh.
        panel.handler.sendEmptyMessage(1);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
