/*
 * Drops the activity's ad container in from above the screen and bounces it with shrinking height
 * and duration. Each startBounce call runs one leg, and the leg's end listener calls startBounce
 * again. The legs alternate between a fall, while expanded is true, and a rise. The shared fields
 * hold the next leg's start and end Y, its duration and the bounces left, and each is updated
 * right after the current leg starts.
 */
package com.talbero.toolbox.shareit;

import android.util.DisplayMetrics;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

final class BounceAnimator {
	final RecommendActivity activity;
	private boolean expanded;
	private float fromX;
	private float fromY;
	private float toX;
	private float toY;
	int remainingBounces;
	private int duration;
	private int screenWidth;
	private int screenHeight;
	private TranslateAnimation animation;

	public BounceAnimator(RecommendActivity recommendactivity) {
		super();
		fromX = 0.0F;
		fromY = 0.0F;
		toX = 0.0F;
		toY = 0.0F;
		remainingBounces = 5;
		duration = 1000;
		activity = recommendactivity;
		expanded = true;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
		// Starting one full screen height above the container makes the first fall come in from
		// off-screen.
		fromY = -screenHeight;
	}

	public final void startBounce() {
		if (expanded) {
			animation = new TranslateAnimation(fromX, toX, fromY, toY);
			animation.setInterpolator(new AccelerateDecelerateInterpolator());
			animation.setDuration(duration);
			animation.setAnimationListener(new BounceForwardListener(this));
			activity.adContainer.startAnimation(animation);
			expanded = false;
			// Each rise reaches 30% of the last fall's start height, divided by the bounces left.
			// On a 1000-pixel screen the first fall runs from -1000 to 0, so the next rise goes
			// from 0 to -1000*0.3/5 = -60. The following rise reaches -60*0.3/4 = -4.5.
			toY = (float) (fromY * 0.3D / remainingBounces);
			fromY = 0.0F;
			// Integer truncation shrinks the duration fast: 1000 becomes 160 after the first fall,
			// 32 after the first rise and 6 after the second fall. The count drops only on falls,
			// so the sequence always ends on a fall.
			duration = (int) (duration * 0.8D / remainingBounces);
			remainingBounces--;
		} else {
			animation = new TranslateAnimation(fromX, toX, fromY, toY);
			animation.setInterpolator(new AccelerateDecelerateInterpolator());
			animation.setDuration(duration);
			animation.setAnimationListener(new BounceBackListener(this));
			activity.adContainer.startAnimation(animation);
			expanded = true;
			fromY = toY;
			toY = 0.0F;
			duration = (int) (duration * 0.8D / remainingBounces);
		}
	}
}
