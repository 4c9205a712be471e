/*
 * Builds and shows a titleless dialog from the test_root layout. Its cancel and ok buttons go to
 * listeners that read the dialog field back when clicked. The context must be an Activity, because
 * both the display metrics and the window attributes are taken from it by cast.
 */
package com.talbero.toolbox.shareit.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talbero.toolbox.shareit.R;

public final class RootPermissionDialog {
    public final void show(Context context)
    {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // The field is overwritten without closing any earlier dialog, so the listeners only ever
        // reach the newest one.
        dialog = null;
        dialog = new Dialog(context, R.style.myDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutinflater = LayoutInflater.from(context);
        View view = layoutinflater.inflate(R.layout.test_root, null);
        view.findViewById(R.id.cancel).setOnClickListener(new RootDialogCancelListener(this));
        view.findViewById(R.id.ok).setOnClickListener(new RootDialogConfirmListener(this, context));
        WindowManager.LayoutParams layoutparams = ((Activity)context).getWindow().getAttributes();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(layoutparams);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is 80% of the screen width, truncated: 1080 pixels give 864.
        params.width = (int)(width * 0.8D);
        dialog.setContentView(view, params);
        dialog.show();
    }

    Dialog dialog;
}
