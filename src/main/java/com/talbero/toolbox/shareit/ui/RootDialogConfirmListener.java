/*
 * Confirm-button handler for RootPermissionDialog: it starts the root check on a new thread,
 * stores a "troot" flag, then closes the dialog.
 */
package com.talbero.toolbox.shareit.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class RootDialogConfirmListener implements android.view.View.OnClickListener
{

    final RootPermissionDialog owner;
    private final Context context;

    RootDialogConfirmListener(RootPermissionDialog rootpermissiondialog, Context context)
    {
        super();
        this.context = context;
        owner = rootpermissiondialog;
    }

    @Override
    public final void onClick(View view)
    {
        (new Thread(new RootCheckTask(this, context))).start();
        // The check runs at the same time, so the flag is written and the dialog closed without
        // waiting for its result; commit writes the flag synchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
        editor.putBoolean("troot", true);
        editor.commit();
        if (owner.dialog != null && owner.dialog.isShowing())
            owner.dialog.cancel();
    }
}
