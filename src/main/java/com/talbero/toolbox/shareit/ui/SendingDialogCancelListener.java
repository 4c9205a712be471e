/*
 * Cancel-button handler for SendingDialog: it cancels the dialog stored in the owner at click
 * time, and does nothing when none exists or it is not showing.
 */
package com.talbero.toolbox.shareit.ui;

import android.view.View;

final class SendingDialogCancelListener implements android.view.View.OnClickListener
{

    final SendingDialog owner;

    SendingDialogCancelListener(SendingDialog sendingdialog)
    {
        super();
        owner = sendingdialog;
    }

    @Override
    public final void onClick(View view)
    {
        if (owner.dialog != null && owner.dialog.isShowing())
            owner.dialog.cancel();
    }
}
