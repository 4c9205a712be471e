/*
 * Records a "testshow" event, then shows a titleless dialog from the ad_kc2 layout. Its cancel
 * button goes to SendingDialogCancelListener and its ok button to SendingDownloadListener, which
 * starts a download. Both listeners hold this object and close the dialog through its field. The
 * context must be an Activity, since it is cast to one for display metrics and window attributes.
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

import com.analytics.event.EventTracker;
import com.talbero.toolbox.shareit.R;

public final class SendingDialog {
    public final void show(Context context)
    {
        EventTracker.onEvent(context, "testshow", "dialog_show_when_sending");
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // Each call replaces the stored dialog, closing the one before. The listeners read this
        // field when they are clicked.
        if (dialog != null)
            dialog.dismiss();
        dialog = new Dialog(context, R.style.myDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutinflater = LayoutInflater.from(context);
        View view = layoutinflater.inflate(R.layout.ad_kc2, null);
        view.findViewById(R.id.cancel).setOnClickListener(new SendingDialogCancelListener(this));
        view.findViewById(R.id.ok).setOnClickListener(new SendingDownloadListener(this, context));
        WindowManager.LayoutParams layoutparams = ((Activity)context).getWindow().getAttributes();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(layoutparams);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is 80% of the screen width, truncated toward zero: 720 pixels give 576, and the
        // height wraps the content.
        params.width = (int)(width * 0.8D);
        dialog.setContentView(view, params);
        dialog.show();
    }

    Dialog dialog;

}
