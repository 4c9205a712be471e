/*
 * Handles code 0 by sliding the recommend activity's ad container up over one second. It then
 * hands off to DownloadAnimationListener when the slide ends. Other codes are ignored.
 */
package com.talbero.toolbox.shareit;

import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

final class RecommendHandler extends Handler {
	final RecommendActivity activity;

	RecommendHandler(RecommendActivity recommendactivity) {
		activity = recommendactivity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);

		switch (message.what) {
		case 0: {

			DisplayMetrics displaymetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay()
					.getMetrics(displaymetrics);
			// Y runs from 0 to minus the screen height, so on a 1920-pixel-tall display the
			// container moves 1920 pixels up and leaves through the top.
			TranslateAnimation translateanimation = new TranslateAnimation(
					0.0F, 0.0F, 0.0F, -displaymetrics.heightPixels);
			translateanimation
					.setInterpolator(new AccelerateDecelerateInterpolator());
			translateanimation.setDuration(1000L);
			translateanimation
					.setAnimationListener(new DownloadAnimationListener(this));
			activity.adContainer.startAnimation(translateanimation);
			break;
		}
		}
	}
}
