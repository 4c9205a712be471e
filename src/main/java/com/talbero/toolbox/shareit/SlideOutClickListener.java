/*
 * On the first click, slides the recommend activity's ad container up by the full screen height
 * over one second. SlideOutAnimationListener then moves on to the next screen.
 */
package com.talbero.toolbox.shareit;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

final class SlideOutClickListener implements View.OnClickListener {
	final RecommendActivity activity;
	boolean clicked;

	SlideOutClickListener(RecommendActivity recommendactivity) {
		super();
		activity = recommendactivity;
		clicked = false;
	}

	public final void onClick(View view) {
		// This listener never clears clicked, so later taps during or after the slide start
		// neither a second animation nor a second launch.
		if (!clicked) {
			clicked = true;
			DisplayMetrics displaymetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay()
					.getMetrics(displaymetrics);
			// The container ends exactly one screen height above its place, so it is off-screen
			// when the listener switches activities.
			TranslateAnimation translateanimation = new TranslateAnimation(0.0F,
					0.0F, 0.0F, -displaymetrics.heightPixels);
			translateanimation
					.setInterpolator(new AccelerateDecelerateInterpolator());
			translateanimation.setDuration(1000L);
			translateanimation
					.setAnimationListener(new SlideOutAnimationListener(this));
			activity.adContainer.startAnimation(translateanimation);
		}
	}
}
