package com.talbero.toolbox.shareit;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.solratra.base.util.Logger;

/**
 * Switches two text labels to white while pressed and restores their normal colors on release or
 * cancel.
 */
final class TextColorTouchListener implements View.OnTouchListener {
    final Setting_Activity activity;

    private TextView titleView;

    private TextView subtitleView;

    public TextColorTouchListener(Setting_Activity activity,
            TextView paramTextView1, TextView paramTextView2) {
        this.activity = activity;
        this.titleView = paramTextView1;
        this.subtitleView = paramTextView2;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        Logger.debug("zip", "" + paramMotionEvent.getAction());
        switch (paramMotionEvent.getAction()) {
        // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; returning false lets click
        // handling still run.
        case 0:
            titleView.setTextColor(-1);
            subtitleView.setTextColor(-1);
            return false;
        case 1:
        case 3:
            titleView.setTextColor(Color.parseColor("#015f92"));
            subtitleView.setTextColor(Color.parseColor("#979da9"));
            return false;
        }
        return false;
    }
}
