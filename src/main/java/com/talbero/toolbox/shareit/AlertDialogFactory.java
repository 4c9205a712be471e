/*
 * Builds a two-button alert with a title and message. OK runs the caller's listener and Cancel
 * passes a null listener, so it only closes the dialog. The dialog is returned unshown, so the
 * caller must call show().
 */
package com.talbero.toolbox.shareit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class AlertDialogFactory
{

    public static AlertDialog createAlertDialog(Context context, String title, String msg, DialogInterface.OnClickListener onOkClickListener)
    {
        AlertDialog.Builder builder = (new AlertDialog.Builder(context))
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.dialog_button_ok, onOkClickListener)
                .setNegativeButton(R.string.dialog_button_cancel, null);
        return builder.create();
    }
}
