/*
 * Shows a recommendation page: onCreate prepares the application context, shows the container,
 * starts a bounce animation and logs a show event. Once the animation is over, animFinished
 * reveals the close button and attaches click listeners to it and to the container. The back key
 * is swallowed the whole time.
 */
package com.talbero.toolbox.shareit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import cn.solratra.base.ApplicationAppContext;

import com.analytics.event.EventTracker;

public class RecommendActivity extends Activity {

    ImageButton closeButton;
    View adContainer;
    Handler handler;
    ApplicationAppContext appContext;

    /**
     * Static helper that takes the activity explicitly; it needs onCreate to have bound
     * closeButton and adContainer already.
     */
    static void showCloseButton(RecommendActivity activity) {
        activity.closeButton.setVisibility(View.VISIBLE);
        activity.closeButton.setOnClickListener(new SlideOutClickListener(activity));
        activity.adContainer.setOnClickListener(new RecommendClickListener(activity));
    }

    /**
     * Called when the drop and its bounces are over.
     */
    void animFinished() {
        showCloseButton(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommendpage);
        handler = new RecommendHandler(this);
        // The cast requires the application object to be an ApplicationAppContext, otherwise it
        // throws ClassCastException.
        appContext = (ApplicationAppContext) getApplicationContext();
        
        appContext.prepare();

        adContainer = this.findViewById(R.id.recommend_containerlayout);


        closeButton = (ImageButton) this.findViewById(R.id.recommendpage_btn);

        adContainer.setVisibility(View.VISIBLE);
        BounceAnimator animator = new BounceAnimator(this);
        animator.startBounce();

        EventTracker.onEvent(this, "testshow", "ad_show");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyevent) {
        // Returning true on both press and release keeps the back key from the default handling
        // that would finish the activity.
        if (keyevent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
        	return true;
        }
        return super.dispatchKeyEvent(keyevent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
