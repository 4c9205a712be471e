/*
 * Progress dialog with a layout chosen by style. Style 1 is a horizontal bar with size and percent
 * text and hide and stop buttons. Style 0 is a bar with a message. Style 2 is five list lines with
 * resend and cancel buttons, and any other value is a send screen with the AppState path and a
 * back button. Setters called before onCreate store their values in fields, and onCreate replays
 * them onto the views. For style 1, bar changes post to SendProgressHandler, which redraws the
 * text from the bar.
 */
package com.talbero.toolbox.shareit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.NumberFormat;

import cn.solratra.base.util.Logger;
import com.talbero.toolbox.shareit.ui.SortSettings;
import com.talbero.toolbox.shareit.utils.AppState;

public final class SendProgressDialog extends Dialog implements
		android.view.View.OnClickListener {

	/**
	 * Uses style 0, the bar with a message.
	 */
	public SendProgressDialog(Context context) {
		this(context, 0);
		this.context = context;
	}

	/**
	 * The style picks the layout in onCreate. The theme is R.style.NewDialog whatever the style.
	 */
	public SendProgressDialog(Context context, int style) {
		super(context, R.style.NewDialog);
		this.style = style;
		this.context = context;
	}

	/**
	 * The listener is attached to the buttons of style 2 and of the send layout. Styles 0 and 1
	 * never use it.
	 */
	public SendProgressDialog(Context context, int style,
			android.view.View.OnClickListener listener) {
		super(context, R.style.NewDialog);
		this.style = style;
		this.listener = listener;
		this.context = context;
	}

	/**
	 * Only style 1 has the handler and the size and percent views, so other styles skip the
	 * redraw. Callers reach this only once the views exist, and for style 1 that is after handler
	 * is set.
	 */
	private void notifyProgress() {
		if (style == 1) {
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Before onStart the value is kept; onCreate applies it to the bar. Values of 0 or less are
	 * not replayed.
	 */
	public final void setProgress(int progress) {
		// Outside the span between onStart and onStop the value is only stored, so the visible bar
		// is not changed then.
		if (started) {
			progressBar.setProgress(progress);
			notifyProgress();
			return;
		} else {
			this.progress = progress;
			return;
		}
	}

	/**
	 * The message view is updated once progressBar exists. Before that the text is kept for
	 * onCreate to replay. Either way the list lines are hidden, so in style 2 a message replaces
	 * the five lines.
	 */
	public final void setMessage(CharSequence message) {
		if (progressBar != null) {
			if (style == 1) {
				messageView.setText(message);
			} else {
				messageView.setText(message);
			}
		} else {
			this.message = message;
		}
		if (line1View != null) {
			line1View.setVisibility(View.GONE);
		}
		if (line2View != null) {
			line2View.setVisibility(View.GONE);
		}
		if (line3View != null) {
			line3View.setVisibility(View.GONE);
		}
		if (line4View != null) {
			line4View.setVisibility(View.GONE);
		}
		if (line4View != null) {
			line5View.setVisibility(View.GONE);
		}
	}

	public final void setIndeterminate(boolean indeterminate) {
		// progressBar is set in every branch of onCreate, so a null bar means the views don't
		// exist yet.
		if (progressBar != null) {
			progressBar.setIndeterminate(indeterminate);
		} else {
			this.indeterminate = indeterminate;
		}
	}

	/**
	 * A new max changes the percentage, so style 1 redraws its text right away.
	 */
	public final void setMax(int max) {
		if (progressBar != null) {
			progressBar.setMax(max);
			notifyProgress();
		} else {
			this.max = max;
		}
	}

	public final void onClick(View view) {

		Logger.d("SendProgess", "v=" + view
						+ " (v.id=R.id.hind)=" + (view.getId() == R.id.hind)
						+ " (v.id=R.id.stop)=" + (view.getId() == R.id.stop));
		// Only the hide button has a case. It closes this dialog and shows the SortSettings
		// dialog. A click on stop is only logged.
		switch (view.getId()) {

		case R.id.hind: {
			dismiss();
			new SortSettings();
			SortSettings.showDialog();
			break;
		}
		}
	}

	protected final void onCreate(Bundle bundle) {
		View view;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// handler must be created before the replay below, because the replay calls notifyProgress
		// for style 1.
		if (style == 1) {
			handler = new SendProgressHandler(this);
			view = inflater.inflate(R.layout.progress_percent_horizontal,
					null);
			progressBar = (ProgressBar) view.findViewById(R.id.progress);
			sizeView = (TextView) view.findViewById(R.id.size);
			// Filled by SendProgressHandler with progress and max, for example 30 and 120 give
			// 30/120.
			percentFormat = "%d/%d";
			sentView = (TextView) view.findViewById(R.id.percent);
			// Percent with no fraction digits, so a fraction of 1/3 shows as 33%.
			numberFormat = NumberFormat.getPercentInstance();
			numberFormat.setMaximumFractionDigits(0);
			messageView = (TextView) view.findViewById(R.id.message);
			titleView = (TextView) view.findViewById(R.id.title);
			hideButton = (Button) view.findViewById(R.id.hind);
			stopButton = (Button) view.findViewById(R.id.stop);
			hideButton.setOnClickListener(this);
			stopButton.setOnClickListener(this);
			setContentView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		} else if (style == 0) {

			view = inflater.inflate(R.layout.progress_percent, null);
			progressBar = (ProgressBar) view
					.findViewById(R.id.progress);
			messageView = (TextView) view
					.findViewById(R.id.message);
			setContentView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		} else if (style == 2) {
			view = inflater.inflate(R.layout.progress_list, null);
			messageView = (TextView) view.findViewById(R.id.message);
			line1View = (TextView) view.findViewById(R.id.line1);
			line2View = (TextView) view.findViewById(R.id.line2);
			line3View = (TextView) view.findViewById(R.id.line3);
			line4View = (TextView) view.findViewById(R.id.line4);
			line5View = (TextView) view.findViewById(R.id.line5);
			titleView = (TextView) view.findViewById(R.id.title);
			positiveButton = (Button) view.findViewById(R.id.repeat_send);
			negativeButton = (Button) view.findViewById(R.id.cance);
			progressBar = (ProgressBar) view.findViewById(R.id.progress);
			positiveButton.setOnClickListener(listener);
			negativeButton.setOnClickListener(listener);
			setContentView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			if (line1View != null) {
				line1View.setVisibility(View.VISIBLE);
			}
			if (line2View != null) {
				line2View.setVisibility(View.VISIBLE);
			}
			if (line3View != null) {
				line3View.setVisibility(View.VISIBLE);
			}
			if (line4View != null) {
				line4View.setVisibility(View.VISIBLE);
			}
			if (line5View != null) {
				line5View.setVisibility(View.VISIBLE);
			}
		} else {

			view = inflater.inflate(R.layout.progress_send, null);
			messageView = (TextView) view.findViewById(R.id.message);
			extraView = (TextView) view.findViewById(R.id.line1);
			titleView = (TextView) view.findViewById(R.id.title);
			negativeButton = (Button) view.findViewById(R.id.bt_back);
			progressBar = (ProgressBar) view.findViewById(R.id.progress);

			negativeButton.setOnClickListener(listener);
			// The path line is filled only when AppState holds a path. Otherwise the layout's own
			// text stays.
			if (AppState.getInstance().path != null)
				extraView.setText(AppState.getInstance().path);
			setContentView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		}
		// Replays values stored before the views existed. Zero, negative and null values count as
		// unset and are skipped.
		if (max > 0) {
			setMax(max);
		}
		if (progress > 0) {
			// The value is set on the bar directly because started is still false here, and
			// setProgress would only store it again.
			progressBar.setProgress(progress);
		}
		if (secondaryProgress > 0) {
			int i = secondaryProgress;
			if (progressBar != null) {
				progressBar.setSecondaryProgress(i);
				notifyProgress();
			} else {
				secondaryProgress = i;
			}
		}
		if (increment > 0) {
			int i = increment;
			if (progressBar != null) {
				progressBar.incrementProgressBy(i);
				notifyProgress();
			} else {
				increment += i;
			}
		}
		if (secondaryIncrement > 0) {
			int i = secondaryIncrement;
			if (progressBar != null) {
				progressBar.incrementSecondaryProgressBy(i);
				notifyProgress();
			} else {
				secondaryIncrement += i;
			}
		}
		if (progressDrawable != null) {
			Drawable drawable = progressDrawable;
			if (progressBar != null) {
				progressBar.setProgressDrawable(drawable);
			} else {
				progressDrawable = drawable;
			}
		}
		if (indeterminateDrawable != null) {
			Drawable drawable = indeterminateDrawable;
			if (progressBar != null) {
				progressBar.setIndeterminateDrawable(drawable);
			} else {
				indeterminateDrawable = drawable;
			}
		}
		if (message != null) {
			setMessage(message);
		}
		// indeterminate is applied even when false, since false is a real setting here.
		setIndeterminate(indeterminate);
		// Draws the style 1 text once with the replayed max and progress, so it is correct before
		// any later change.
		notifyProgress();
		super.onCreate(bundle);
		return;
	}

	public final void onStart() {
		super.onStart();
		started = true;
	}

	protected final void onStop() {
		super.onStop();
		started = false;
	}

	/**
	 * The title is dropped rather than stored when no title view exists, which is before onCreate
	 * and always in style 0.
	 */
	public final void setTitle(CharSequence title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	
	private TextView titleView;
	private TextView messageView;
	private TextView line1View;
	private TextView line2View;
	private TextView line3View;
	private TextView line4View;
	private Button hideButton;
	private Button stopButton;
	private Context context;
	private TextView line5View;
	private Button positiveButton;
	private Button negativeButton;
	private TextView extraView;
	/**
	 * Fixed at construction and read only in onCreate to choose the layout and views.
	 */
	private int style = 0;
	/**
	 * These fields, together with message, hold values set before onCreate so they can be replayed
	 * there.
	 */
	private int max;
	private int progress;
	private int secondaryProgress;
	private int increment;
	private int secondaryIncrement;
	private boolean indeterminate;
	private Drawable progressDrawable;
	private Drawable indeterminateDrawable;
	private CharSequence message;
	private android.view.View.OnClickListener listener;
	/**
	 * True only between onStart and onStop. It decides whether setProgress touches the bar.
	 */
	private boolean started;
	/**
	 * sizeView, percentFormat, sentView and numberFormat are set only for style 1.
	 * SendProgressHandler reads them.
	 */
	TextView sizeView;
	String percentFormat;
	TextView sentView;
	NumberFormat numberFormat;
	/**
	 * Null until onCreate. The setters check it to tell whether the views exist.
	 */
	ProgressBar progressBar;
	/**
	 * Created only for style 1, so only that style posts redraws.
	 */
	private Handler handler;
}
