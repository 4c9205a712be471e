/*
 * Ends a fall leg. When no bounces remain it tells the activity the animation is finished.
 * Otherwise it starts the next rise leg through the same animator.
 */
package com.talbero.toolbox.shareit;

import android.view.animation.Animation;

final class BounceForwardListener implements Animation.AnimationListener {
	final BounceAnimator controller;

	BounceForwardListener(BounceAnimator bounceanimator) {
		super();
		controller = bounceanimator;
	}

	public final void onAnimationEnd(Animation animation) {
		if (controller.remainingBounces == 0)
			controller.activity.animFinished();
		else
			controller.startBounce();
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
