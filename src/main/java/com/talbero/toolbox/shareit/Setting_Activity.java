/*
 * Lets the user pick a size filter for six file types: music, image, video, apk, file and zip.
 * Each type has a row with a label, a value text and a spinner. onCreate binds the views, loads
 * the stored filter codes into the static filterValues array and sets each label to the text for
 * its code. Tapping a row goes through ClickHandler to selectFilter, which puts that type's
 * spinner on its current code and opens it. onPause writes every entry of filterValues back under
 * its preference key, so filterValues at pause time is what gets saved.
 */
package com.talbero.toolbox.shareit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.solratra.base.util.Logger;

import com.analytics.event.EventTracker;
import com.talbero.toolbox.shareit.utils.PreferenceStore;

public class Setting_Activity extends Activity {
	
	private ImageView backButton;
	private Spinner musicSpinner;
	TextView musicLabel;
	private RelativeLayout musicRow;
	private TextView musicValue;
	private Spinner imageSpinner;
	TextView imageLabel;
	private RelativeLayout imageRow;
	private TextView imageValue;
	private Spinner videoSpinner;
	TextView videoLabel;
	private RelativeLayout videoRow;
	private TextView videoValue;
	private Spinner apkSpinner;
	TextView apkLabel;
	private RelativeLayout apkRow;
	private TextView apkValue;
	private Spinner fileSpinner;
	TextView fileLabel;
	private RelativeLayout fileRow;
	private TextView fileValue;
	private Spinner zipSpinner;
	TextView zipLabel;
	private RelativeLayout zipRow;
	private TextView zipValue;
	
	boolean clicked = true;
	boolean loaded = true;
	
	static String logTag = "Setting_Activity";
	// filled with the stored filter values in onCreate
	static String[] filterValues = { "FILTER_MUSIC", "FILTER_IMAGE", "FILTER_VIDEO", "FILTER_APK", "FILTER_FILE", "FILTER_ZIP" };
	/**
	 * Preference keys in the fixed order music, image, video, apk, file, zip. Index i pairs with
	 * filterValues[i], with the labels and filters rows in onCreate, and with the indexes
	 * ClickHandler uses. Unlike the static filterValues, which every instance in the process
	 * shares, this array is per instance and is only read.
	 */
	private String filterKeys[] = { "FILTER_MUSIC", "FILTER_IMAGE", "FILTER_VIDEO", "FILTER_APK", "FILTER_FILE", "FILTER_ZIP" };

	 private android.view.View.OnClickListener backListener = new SettingClickListener(this);
	 /**
	  * One listener instance serves all six spinners, and one click listener serves the back
	  * arrow. Both are created when the activity is constructed, before onCreate.
	  */
	 private android.widget.AdapterView.OnItemSelectedListener spinnerListener = new FilterSpinnerListener(this); 
	/**
	 * Sets the spinner's prompt and gives it an adapter over the choice string array, using the
	 * platform's simple item and dropdown layouts. Because selectFilter selects by position, entry
	 * i of each array is what is shown for filter code i.
	 */
	private void setupSpinner(Spinner spinner, int prompt, int choice) {
		spinner.setPromptId(prompt);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, choice, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	/**
	 * Maps a stored code to a spinner position by its index among the four codes; for example,
	 * filter_2 selects position 2. It then calls performClick to open the spinner's choices. A
	 * code that matches none of them leaves the current selection in place and still opens the
	 * spinner.
	 */
	private static void selectFilter(Spinner spinner, String value) {
			Logger.debug(logTag ,"value = "+value);
			String[] filter = { "filter_NO", "filter_1", "filter_2", "filter_3" };
			for(int i =0 ;i < filter.length ;i++){
				if(value.equals(filter[i])){
					spinner.setSelection(i);
				}
		}
		spinner.performClick();
	}

	/**
	 * Dispatches on the id of the tapped row. Each of the six row ids opens its own spinner at the
	 * code held in filterValues at the matching index, and any other id does nothing. clicked is
	 * cleared on every call, whether or not the id matched.
	 */
	public void ClickHandler(View view) {
		clicked = false;
		switch (view.getId()) {
		case R.id.row_music1:			
			Setting_Activity.selectFilter(musicSpinner, filterValues[0]);
			break;
		case R.id.row_image2:
			Setting_Activity.selectFilter(imageSpinner, filterValues[1]);
			break;
		case R.id.row_video:
			Setting_Activity.selectFilter(videoSpinner, filterValues[2]);
			break;
		case R.id.row_apk:
			Setting_Activity.selectFilter(apkSpinner, filterValues[3]);
			break;
		case R.id.row_file:
			Setting_Activity.selectFilter(fileSpinner, filterValues[4]);
			break;
		case R.id.row_zip:
			Setting_Activity.selectFilter(zipSpinner, filterValues[5]);
			break;
		default:
			break;
		}

	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);

		musicLabel = (TextView) findViewById(R.id.text_music1);
		imageLabel = (TextView) findViewById(R.id.text_image2);
		videoLabel = (TextView) findViewById(R.id.text_video);
		apkLabel = (TextView) findViewById(R.id.text_apk);
		fileLabel = (TextView) findViewById(R.id.text_file);
		zipLabel = (TextView) findViewById(R.id.text_zip);

		zipRow = (RelativeLayout) findViewById(R.id.row_zip);
		zipValue = (TextView) findViewById(R.id.value_zip);
		// Each row's touch listener gets both that row's value text and its label text.
		zipRow.setOnTouchListener(new TextColorTouchListener(this, zipValue,
				zipLabel));

		fileRow = (RelativeLayout) findViewById(R.id.row_file);
		fileValue = (TextView) findViewById(R.id.value_file);
		fileRow.setOnTouchListener(new TextColorTouchListener(this, fileValue,
				fileLabel));

		apkRow = (RelativeLayout) findViewById(R.id.row_apk);
		apkValue = (TextView) findViewById(R.id.value_apk);
		apkRow.setOnTouchListener(new TextColorTouchListener(this, apkValue,
				apkLabel));

		videoRow = (RelativeLayout) findViewById(R.id.row_video);
		videoValue = (TextView) findViewById(R.id.value_video);
		videoRow.setOnTouchListener(new TextColorTouchListener(this, videoValue,
				videoLabel));

		imageRow = (RelativeLayout) findViewById(R.id.row_image2);
		imageValue = (TextView) findViewById(R.id.value_image2);
		imageRow.setOnTouchListener(new TextColorTouchListener(this,
				imageValue, imageLabel));

		musicRow = (RelativeLayout) findViewById(R.id.row_music1);
		musicValue = (TextView) findViewById(R.id.value_music1);
		musicRow.setOnTouchListener(new TextColorTouchListener(this,
				musicValue, musicLabel));

		backButton = (ImageView) findViewById(R.id.left_arrow);
		backButton.setOnClickListener(backListener);

		musicSpinner = (Spinner) findViewById(R.id.spinner_music1);
		imageSpinner = (Spinner) findViewById(R.id.spinner_image2);
		videoSpinner = (Spinner) findViewById(R.id.spinner_video);
		apkSpinner = (Spinner) findViewById(R.id.spinner_apk);
		fileSpinner = (Spinner) findViewById(R.id.spinner_file);
		zipSpinner = (Spinner) findViewById(R.id.spinner_zip);

		// The shared item-selected listener is attached before the adapters are set in the calls
		// below.
		musicSpinner.setOnItemSelectedListener(spinnerListener);
		imageSpinner.setOnItemSelectedListener(spinnerListener);
		videoSpinner.setOnItemSelectedListener(spinnerListener);
		apkSpinner.setOnItemSelectedListener(spinnerListener);
		fileSpinner.setOnItemSelectedListener(spinnerListener);
		zipSpinner.setOnItemSelectedListener(spinnerListener);

		setupSpinner(musicSpinner, R.string.spinner_prompt, R.array.music_filter);
		setupSpinner(imageSpinner, R.string.spinner_prompt_image, R.array.image_filter);
		setupSpinner(videoSpinner, R.string.spinner_prompt_video, R.array.video_filter);
		setupSpinner(apkSpinner, R.string.spinner_prompt_apk, R.array.apk_filter);
		setupSpinner(fileSpinner, R.string.spinner_prompt_file, R.array.file_filter);
		setupSpinner(zipSpinner, R.string.spinner_prompt_zip, R.array.zip_filter);

		// Overwrites the static filterValues with the stored code for each key; until this runs,
		// its entries hold the key names themselves.
		for (int i = 0; i < filterKeys.length; i++) {
			String value = PreferenceStore.getString2(this, filterKeys[i]);
			filterValues[i] = value;
		}

		TextView labels[] = { musicLabel, imageLabel, videoLabel, apkLabel, fileLabel,  zipLabel};
		
		String filters[][] = {
				{ getString(R.string.filter_music_label_no),
						getString(R.string.filter_music_label1),
						getString(R.string.filter_music_label2),
						getString(R.string.filter_music_label3) },
				{ getString(R.string.filter_image_label_no),
						getString(R.string.filter_image_label1),
						getString(R.string.filter_image_label2),
						getString(R.string.filter_image_label3) },
				{ getString(R.string.filter_video_label_no),
						getString(R.string.filter_video_label1),
						getString(R.string.filter_video_label2),
						getString(R.string.filter_video_label3) },
				{ getString(R.string.filter_apk_label_no),
						getString(R.string.filter_apk_label1),
						getString(R.string.filter_apk_label2),
						getString(R.string.filter_apk_label3) },
				{ getString(R.string.filter_file_label_no),
						getString(R.string.filter_file_label1),
						getString(R.string.filter_file_label2),
						getString(R.string.filter_file_label3) },
				{ getString(R.string.filter_zip_label_no),
						getString(R.string.filter_zip_label1),
						getString(R.string.filter_zip_label2),
						getString(R.string.filter_zip_label3) } };
		// Must keep the same order as in selectFilter: position j in each filters row is the label
		// for code filter[j].
		String[] filter = { "filter_NO", "filter_1", "filter_2", "filter_3" };
		for (int i = 0; i < filterKeys.length; i++) {
			// Stored values are read from PreferenceStore again here instead of taken from
			// filterValues, which was just filled from the same keys.
			String value = PreferenceStore.getString2(this, filterKeys[i]);
			TextView label = labels[i];
			String[] filterLabel = filters[i];
			for (int j = 0; j < filter.length; j++) {
				// For example, if FILTER_IMAGE holds filter_2, labels[1] gets filter_image_label2.
				// A value matching none of the four codes leaves the label with the text the
				// layout gave it.
				if (value.equals(filter[j])) {
					label.setText(filterLabel[j]);
				}
			}
			Logger.debug(logTag, "value =" + value);
		}
		Logger.debug(logTag , "SET ITEM 2");
		Logger.debug(logTag , "LOAD="+loaded);
		Logger.debug(logTag , "oncreat");
	}

	public void onPause() {
		super.onPause();
		// Every entry is saved, changed or not, each with its own editor and a synchronous commit,
		// into the named preferences file under the key at the same index.
		for (int i = 0; i < filterValues.length; i++) {
			String key = filterKeys[i];
			String value = filterValues[i];
			SharedPreferences preferences = getSharedPreferences(
					"com.talbero.toolbox.shareit_preferences",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value);
			editor.commit();
		}
		Logger.debug(logTag, "onPause");
		// Analytics pause and resume calls are paired across onPause and onResume.
		EventTracker.onPause(this);
	}
	
	public void onResume() {
		super.onResume();
		EventTracker.onResume(this);
	}

	public void onStart() {
		super.onStart();
		Logger.debug(logTag, "onStart");
	}

	public void onStop() {
		super.onStop();
		Logger.debug(logTag, "onStop");
	}

}
