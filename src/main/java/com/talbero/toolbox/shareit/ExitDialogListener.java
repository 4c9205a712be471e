/*
 * Dialog button listener that exits the whole application through ExitApplication, whichever
 * button was pressed.
 */
package com.talbero.toolbox.shareit;

import android.content.DialogInterface;

import com.talbero.toolbox.shareit.utils.ExitApplication;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    final ShareIt_Activity activity;

    ExitDialogListener(ShareIt_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        ExitApplication.getInstance().exit();
    }
}
