/*
 * Handles the six size-filter spinners on the settings screen. Each selection writes a filter code
 * into its own slot of Setting_Activity.filterValues. The slots are music 0, image 1, video 2, apk
 * 3, file 4 and zip 5. The listener also shows the matching localized threshold text in that
 * category's label. The codes are the strings that Zip_Activity.loadSettings compares against.
 * Selections are skipped entirely while activity.clicked is true, after the spinner has been set
 * to the position again.
 */
package com.talbero.toolbox.shareit;

import android.view.View;
import android.widget.AdapterView;

import cn.solratra.base.util.Logger;

final class FilterSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Setting_Activity activity;

    FilterSpinnerListener(Setting_Activity activity) {
        this.activity = activity;
    }

    /**
     * Maps spinner positions 0 to 3 to "filter_NO", "filter_1", "filter_2" and "filter_3", and any
     * other position to "filter_NO". For example, position 2 gives "filter_2".
     */
    private static String filterValueOf(int position) {
    	String[] values = { "filter_NO", "filter_1", "filter_2", "filter_3" };
    	for (int i = 0; i < 4; ++i)
    		if (position == i)
    			return values[i];
    	return "filter_NO";
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    	parent.setSelection(position);
    	Logger.debug(Setting_Activity.logTag, "onItemSelected");
    	// While this flag is set, only the setSelection call above runs; neither the stored code
    	// nor the label changes.
    	if (activity.clicked) {
    		return;
    	}
    	
    	switch (parent.getId()) {
    	case R.id.spinner_music1:{
    		// Each label array follows the spinner order (none, then three rising thresholds), so
    		// list[position] names the same choice as filterValueOf(position).
    		String[] list = { activity.getString(R.string.filter_musicNO), activity.getString(R.string.filter_music10k), activity.getString(R.string.filter_music100k), activity.getString(R.string.filter_music1M) };
        	Setting_Activity.filterValues[0] = filterValueOf(position);
            activity.musicLabel.setText(list[position]);
            break;
    	}

    	case R.id.spinner_image2:{
    		
            String[] list = { activity.getString(R.string.filter_imageNO), activity.getString(R.string.filter_image50k), activity.getString(R.string.filter_image500k), activity.getString(R.string.filter_image1M) };
            activity.imageLabel.setText(list[position]);
            Setting_Activity.filterValues[1] = filterValueOf(position);
            break;
    	}


    	case R.id.spinner_video:{
    		
            String[] list = { activity.getString(R.string.filter_videoNO), activity.getString(R.string.filter_video10k), activity.getString(R.string.filter_video100k), activity.getString(R.string.filter_video1M) };
            Setting_Activity.filterValues[2] = filterValueOf(position);
            activity.videoLabel.setText(list[position]);
            break;
    	}

    	case R.id.spinner_apk:{
    		
            String[] list = { activity.getString(R.string.filter_apkNO), activity.getString(R.string.filter_apk10M), activity.getString(R.string.filter_apk50M), activity.getString(R.string.filter_apk100M) };
            Setting_Activity.filterValues[3] = filterValueOf(position);
            activity.apkLabel.setText(list[position]);
            Logger.debug(Setting_Activity.logTag, "save apk");
            break;
    	}

    	case R.id.spinner_file:{
    		
            String[] list = { activity.getString(R.string.filter_fileNO), activity.getString(R.string.filter_file50K), activity.getString(R.string.filter_file100k), activity.getString(R.string.filter_file500K) };
            Setting_Activity.filterValues[4] = filterValueOf(position);
            activity.fileLabel.setText(list[position]);
            break;
    	}
    	    	  	
		 case R.id.spinner_zip:{
    		
            String[] list = { activity.getString(R.string.filter_zipNO), activity.getString(R.string.filter_zip1M), activity.getString(R.string.filter_zip5M), activity.getString(R.string.filter_zip10M) };
            // On the zip spinner, position 1 stores "filter_1", which Zip_Activity.loadSettings
            // turns into a 1 MiB minimum.
            Setting_Activity.filterValues[5] = filterValueOf(position);
            
            activity.zipLabel.setText(list[position]);
            Logger.debug(Setting_Activity.logTag, "LOAD=" + activity.loaded);
            break;
    	}
    	}
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
