/*
 * Touch listener that switches one menu tile between its pressed and normal look. The tile is a
 * container, an icon, a frame and two text views, and the listener changes their backgrounds, the
 * icon image and the text colours. ACTION_DOWN applies the pressed drawables and white text;
 * ACTION_UP and ACTION_CANCEL restore the normal set. Move events change nothing, so the tile
 * keeps the pressed look until the finger is lifted or the gesture is cancelled. The listener
 * never consumes the event.
 */
package com.talbero.toolbox.shareit;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solratra.base.util.Logger;

final class ButtonTouchListener implements View.OnTouchListener {
    final ShareIt_Activity activity;

    private ImageView icon;

    private RelativeLayout container;

    private ImageView frame;

    /**
     * Drawable resource id shown on the icon when the tile is not pressed.
     */
    private int normalImageRes;

    /**
     * Drawable resource id shown on the icon while the tile is held down.
     */
    private int pressedImageRes;

    private TextView subtitleView;

    private TextView titleView;

    /**
     * The text views are passed title first, then subtitle; swapping them would give each view the
     * other's normal colour.
     */
    public ButtonTouchListener(ShareIt_Activity activity,
            RelativeLayout container, ImageView icon,
            ImageView frame, int normalImageRes, int pressedImageRes,
            TextView titleView, TextView subtitleView) {
        this.activity = activity;
        this.container = container;
        this.icon = icon;
        this.frame = frame;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.normalImageRes = normalImageRes;
        this.pressedImageRes = pressedImageRes;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Logger.debug("zip", "" + event.getAction());
        switch (event.getAction()) {
        // Up and cancel restore the normal look. False keeps the click working.
        case MotionEvent.ACTION_DOWN:
            this.container.setBackgroundResource(R.drawable.mbg2);
            this.icon.setImageResource(this.pressedImageRes);
            this.icon.setBackgroundResource(R.drawable.micon_bg);
            this.frame.setBackgroundResource(R.drawable.icon_bg2);
            this.titleView.setTextColor(Color.WHITE);
            this.subtitleView.setTextColor(Color.WHITE);
            return false;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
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
