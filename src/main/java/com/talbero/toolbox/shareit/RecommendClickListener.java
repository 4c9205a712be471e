/*
 * On click, passes the recommend activity and its handler to TransferDialog.show.
 */
package com.talbero.toolbox.shareit;

import android.view.View;

import com.talbero.toolbox.shareit.ui.TransferDialog;

final class RecommendClickListener implements View.OnClickListener {
	final RecommendActivity activity;

	RecommendClickListener(RecommendActivity recommendactivity) {
		super();
		activity = recommendactivity;
	}

	@Override
	public final void onClick(View view) {
		TransferDialog.show(activity, activity.handler);

	}
}
