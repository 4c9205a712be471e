/*
 * Confirm-button handler for the transfer dialog: it closes the dialog first, then posts an empty
 * message with what 0 to the handler given at construction.
 */
package com.talbero.toolbox.shareit.ui;

import android.os.Handler;
import android.view.View;

final class HandlerClickListener implements android.view.View.OnClickListener
{

    HandlerClickListener(Handler handler)
    {
        super();
        this.handler = handler;
    }

    @Override
    public final void onClick(View view)
    {
        TransferDialog.dismiss();
        handler.sendEmptyMessage(0);
    }

    private final Handler handler;
}
