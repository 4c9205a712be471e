/*
 * Runs when the ad container's slide-out ends. It opens ShareIt_Activity and finishes the
 * recommend activity, so the recommend screen does not stay on the back stack.
 */
package com.talbero.toolbox.shareit;

import android.content.Intent;
import android.view.animation.Animation;

final class SlideOutAnimationListener implements Animation.AnimationListener {
	final SlideOutClickListener owner;

	SlideOutAnimationListener(SlideOutClickListener slideoutclicklistener) {
		super();
		owner = slideoutclicklistener;
	}

	public final void onAnimationEnd(Animation animation) {
		Intent intent = new Intent(owner.activity, ShareIt_Activity.class);
		owner.activity.startActivity(intent);
		owner.activity.finish();

	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
