/*
 * Redraws the style 1 text of SendProgressDialog from its bar: a size line with progress and max,
 * and a bold sent percentage. It reads the dialog's package fields, so it must run only after the
 * style 1 views exist.
 */
package com.talbero.toolbox.shareit;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

final class SendProgressHandler extends Handler {

	SendProgressHandler(SendProgressDialog sendpgressdialog) {

		dialog = sendpgressdialog;

	}

	public final void handleMessage(Message message) {

		super.handleMessage(message);

		int progress = dialog.progressBar.getProgress();

		int max = dialog.progressBar.getMax();

		double fraction;

		// The max check avoids dividing by zero. Progress 30 with max 120 gives 0.25 and shows
		// 25%. With max 0 the progress itself is the fraction, so progress 2 shows 200%.
		if (max > 0) {

			fraction = (double) progress / max;
		} else {
			fraction = progress / 1.0D;
		}

		// The format is "%d/%d", so this needs both arguments in progress-then-max order.
		dialog.sizeView.setText("大小: " + String.format(dialog.percentFormat, progress, max));

		SpannableString spannablestring = new SpannableString(
				dialog.numberFormat.format(fraction));

		// Bolds the whole percent text.
		spannablestring.setSpan(new StyleSpan(Typeface.BOLD), 0,
				spannablestring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		dialog.sentView.setText(TextUtils.concat("已发送: ", spannablestring));

	}

	final SendProgressDialog dialog;

}
