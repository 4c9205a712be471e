package com.talbero.toolbox.shareit.ui;

import android.app.Activity;
import android.view.View;

import com.talbero.toolbox.shareit.R;
import com.talbero.toolbox.shareit.utils.AppState;

/**
 * The overlay brings the hidden transfer dialog back; the prompt shows or hides the panel with the
 * order and sift buttons.
 */
final class SortClickListener implements View.OnClickListener {
    final SortSettings panel;

    SortClickListener(SortSettings panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        // A click on the shared overlay view is handled before the panel toggle.
        if (view == SortSettings.dialogView) {
            SortSettings.hideDialog();
            if (panel.dialog != null)
                panel.dialog.show();
        } else if (panel.visible) {
            panel.cancel();
        } else {
            // The flag and AppState.sortPanelShown are set together, so the next prompt click
            // takes the cancel branch.
            panel.visible = true;
            AppState.getInstance().sortPanelShown = true;
            ((Activity) panel.context).findViewById(R.id.sift_panel).setVisibility(View.VISIBLE);
        }
    }
}
