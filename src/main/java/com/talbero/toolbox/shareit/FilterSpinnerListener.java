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
     * Maps spinner positions 0 to 3 to the stored filter names; any other position gives
     * "filter_NO".
     */
    private static String filterValueOf(int paramInt) {
    	String[] arrayOfString = { "filter_NO", "filter_1", "filter_2", "filter_3" };
    	for (int i = 0; i < 4; ++i)
    		if (paramInt == i)
    			return arrayOfString[i];
    	return "filter_NO";
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    	parent.setSelection(position);
    	Logger.debug(Setting_Activity.logTag, "onItemSelected");
    	// While clicked is set, selection changes only move the spinner and update neither label
    	// nor stored value.
    	if (activity.clicked) {
    		return;
    	}
    	
    	switch (parent.getId()) {
    	case R.id.spinner_music1:{
    		// Each list needs four entries in spinner order; a position above 3 would overflow it.
    		String[] list = { activity.getString(2131296317), activity.getString(2131296318), activity.getString(2131296319), activity.getString(2131296320) };
        	// filterValues slots: 0 music, 1 image, 2 video, 3 apk, 4 file, 5 zip.
        	Setting_Activity.filterValues[0] = filterValueOf(position);
            activity.musicLabel.setText(list[position]);
            break;
    	}

    	case R.id.spinner_image2:{
    		
            String[] list = { activity.getString(2131296323), activity.getString(2131296324), activity.getString(2131296325), activity.getString(2131296326) };
            activity.imageLabel.setText(list[position]);
            Setting_Activity.filterValues[1] = filterValueOf(position);
            break;
    	}


    	case R.id.spinner_video:{
    		
            String[] list = { activity.getString(2131296329), activity.getString(2131296330), activity.getString(2131296331), activity.getString(2131296332) };
            Setting_Activity.filterValues[2] = filterValueOf(position);
            String str4 = list[position];
            activity.videoLabel.setText(str4);
            break;
    	}

    	case R.id.spinner_apk:{
    		
            String[] list = { activity.getString(2131296335), activity.getString(2131296336), activity.getString(2131296337), activity.getString(2131296338) };
            Setting_Activity.filterValues[3] = filterValueOf(position);
            activity.apkLabel.setText(list[position]);
            Logger.debug(Setting_Activity.logTag, "save apk");
            break;
    	}

    	case R.id.spinner_file:{
    		
            String[] list = { activity.getString(2131296341), activity.getString(2131296342), activity.getString(2131296343), activity.getString(2131296344) };
            Setting_Activity.filterValues[4] = filterValueOf(position);
            activity.fileLabel.setText(list[position]);
            break;
    	}
    	    	  	
		 case R.id.spinner_zip:{
    		
            String[] list = { activity.getString(2131296347), activity.getString(2131296348), activity.getString(2131296349), activity.getString(2131296350) };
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
