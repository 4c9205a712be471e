/*
 * Ends a rise leg of the bounce by starting the next fall leg unless no bounces remain. Repeat and
 * start events are ignored.
 */
package com.talbero.toolbox.shareit;

import android.view.animation.Animation;

final class BounceBackListener implements Animation.AnimationListener {
	final BounceAnimator controller;

	BounceBackListener(BounceAnimator bounceanimator) {
		super();
		controller = bounceanimator;
	}

	public final void onAnimationEnd(Animation animation) {
		if (controller.remainingBounces != 0)
			controller.startBounce();
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
