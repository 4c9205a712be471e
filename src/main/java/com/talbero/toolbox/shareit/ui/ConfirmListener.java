/*
 * Dismisses the dialog for whatever button index arrives in which, and keeps the SortSettings it
 * was built with in panel.
 */
package com.talbero.toolbox.shareit.ui;

import android.content.DialogInterface;

/**
 * OK of the confirm dialog only closes it.
 */
final class ConfirmListener implements DialogInterface.OnClickListener {
    final SortSettings panel;

    ConfirmListener(SortSettings panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
