/*
 * Cancel-button handler for RootPermissionDialog: it reads the dialog field at click time and
 * cancels it only when a dialog exists and is showing.
 */
package com.talbero.toolbox.shareit.ui;

import android.view.View;

final class RootDialogCancelListener implements android.view.View.OnClickListener
{

    final RootPermissionDialog owner;

    RootDialogCancelListener(RootPermissionDialog rootpermissiondialog)
    {
        super();
        owner = rootpermissiondialog;
    }

    @Override
    public final void onClick(View view)
    {
        if (owner.dialog != null && owner.dialog.isShowing())
            owner.dialog.cancel();
    }
}
