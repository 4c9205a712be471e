/*
 * Touch listener for one settings row. It turns the title and subtitle white while the row is
 * pressed. On lift or cancel it restores the normal colours: dark blue for the title and grey for
 * the subtitle. Move events leave the colours as they are. It never consumes the event.
 */
package com.talbero.toolbox.shareit;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.solratra.base.util.Logger;

final class TextColorTouchListener implements View.OnTouchListener {
    final Setting_Activity activity;

    private TextView titleView;

    private TextView subtitleView;

    public TextColorTouchListener(Setting_Activity activity,
            TextView titleView, TextView subtitleView) {
        this.activity = activity;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Logger.debug("zip", "" + event.getAction());
        switch (event.getAction()) {
        // Returning false lets click handling still run.
        case MotionEvent.ACTION_DOWN:
            titleView.setTextColor(Color.WHITE);
            subtitleView.setTextColor(Color.WHITE);
            return false;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            titleView.setTextColor(Color.parseColor("#015f92"));
            subtitleView.setTextColor(Color.parseColor("#979da9"));
            return false;
        }
        return false;
    }
}
