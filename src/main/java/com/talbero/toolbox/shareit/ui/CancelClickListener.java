/*
 * Click handler that closes the dialog TransferDialog currently holds, through its static dismiss
 * call.
 */
package com.talbero.toolbox.shareit.ui;

import android.view.View;

final class CancelClickListener implements android.view.View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        TransferDialog.dismiss();
    }
}
