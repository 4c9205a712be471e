package com.talbero.toolbox.shareit;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solratra.base.util.Logger;

/**
 * Press feedback for a menu tile: swaps the icon, backgrounds and text colors between pressed and
 * normal.
 */
final class ButtonTouchListener implements View.OnTouchListener {
    final ShareIt_Activity activity;

    private ImageView icon;

    private RelativeLayout container;

    private ImageView frame;

    private int normalImageRes;

    private int pressedImageRes;

    private TextView subtitleView;

    private TextView titleView;

    public ButtonTouchListener(ShareIt_Activity activity,
            RelativeLayout paramRelativeLayout, ImageView paramImageView1,
            ImageView paramImageView2, int paramInt1, int paramInt2,
            TextView paramTextView1, TextView paramTextView2) {
        this.activity = activity;
        this.container = paramRelativeLayout;
        this.icon = paramImageView1;
        this.frame = paramImageView2;
        this.titleView = paramTextView1;
        this.subtitleView = paramTextView2;
        this.normalImageRes = paramInt1;
        this.pressedImageRes = paramInt2;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        Logger.debug("zip", "" + paramMotionEvent.getAction());
        switch (paramMotionEvent.getAction()) {
        // 0 is ACTION_DOWN; 1 and 3, ACTION_UP and ACTION_CANCEL, restore the normal look. False
        // keeps the click working.
        case 0:
            this.container.setBackgroundResource(R.drawable.mbg2);
            this.icon.setImageResource(this.pressedImageRes);
            this.icon.setBackgroundResource(R.drawable.micon_bg);
            this.frame.setBackgroundResource(R.drawable.icon_bg2);
            this.titleView.setTextColor(-1);
            this.subtitleView.setTextColor(-1);
            return false;
        case 1:
        case 3:
            this.container.setBackgroundResource(R.drawable.mbg);
            this.icon.setImageResource(this.normalImageRes);
            this.icon.setBackgroundResource(R.drawable.icon_bg);
            this.frame.setBackgroundResource(R.drawable.icon_bg3);
            this.titleView.setTextColor(Color.parseColor("#025e91"));
            this.subtitleView.setTextColor(Color.parseColor("#6cb738"));
            return false;
        }
        return false;
    }
}
