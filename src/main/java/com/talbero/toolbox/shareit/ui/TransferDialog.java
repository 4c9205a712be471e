/*
 * Keeps one dialog in a static field so listeners can close it without holding a reference. Show
 * records a "testshow" event and builds a titleless ad_kc dialog, wiring cancel to
 * CancelClickListener and ok to HandlerClickListener. Dismiss cancels the stored dialog when it is
 * showing. The context passed to show must be an Activity.
 */
package com.talbero.toolbox.shareit.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.analytics.event.EventTracker;
import com.talbero.toolbox.shareit.R;

public final class TransferDialog {
    private static Dialog sharedDialog;

    public static void dismiss()
    {
        if (sharedDialog != null && sharedDialog.isShowing())
            sharedDialog.cancel();
    }

    public static void show(Context context, Handler handler)
    {
        EventTracker.onEvent(context, "testshow", "dialog_show");
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // An earlier dialog is not closed here; once it is replaced, dismiss can no longer reach
        // it.
        sharedDialog = null;
        sharedDialog = new Dialog(context, R.style.myDialog);
        sharedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.ad_kc, null);
        view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener());
        view.findViewById(R.id.ok).setOnClickListener(new HandlerClickListener(handler));
        WindowManager.LayoutParams layoutparams = ((Activity)context).getWindow().getAttributes();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(layoutparams);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is 80% of the screen width, truncated: 1080 pixels give 864.
        params.width = (int)(width * 0.8D);
        sharedDialog.setContentView(view, params);
        sharedDialog.show();
    }
}
