package com.talbero.toolbox.shareit;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

/**
 * Refreshes the size and percent text from the bar's current progress and maximum.
 */
final class SendProgressHandler extends Handler {

	SendProgressHandler(SendProgressDialog sendpgressdialog) {

		dialog = sendpgressdialog;

	}

	public final void handleMessage(Message message) {

		super.handleMessage(message);

		int i = dialog.progressBar.getProgress();

		int j = dialog.progressBar.getMax();

		double d;

		// Guards against division by zero. With max 0, a progress of 5 formats as 500%.
		if (j > 0) {

			d = (double) i / (double) j;
		} else {
			d = (double) i / 1.0D;
		}

		String s = dialog.percentFormat;

		dialog.sizeView.setText((new StringBuilder("大小: ")).append(
				String.format(s, new Object[] { Integer.valueOf(i),
						Integer.valueOf(j) })).toString());

		SpannableString spannablestring = new SpannableString(
				dialog.numberFormat.format(d));

		// Bolds the whole percent text; 0x21 is SPAN_EXCLUSIVE_EXCLUSIVE.
		spannablestring.setSpan(new StyleSpan(1), 0,
				spannablestring.length(), 0x21);
		dialog.sentView.setText(TextUtils.concat("已发送: ", spannablestring));

	}

	final SendProgressDialog dialog;

}
