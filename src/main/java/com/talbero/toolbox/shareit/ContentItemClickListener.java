/*
 * Routes a tap in a ContentActivity list. Row 0 is the ad row: if the ad has a non-empty URL, that
 * URL opens in WebViewActivity. On tabs with an index above 3 the other rows open their item's
 * directory. On the remaining tabs a tap shows the context menu for the row.
 */
package com.talbero.toolbox.shareit;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import cn.solratra.base.util.Logger;
import cn.solratra.show.activity.WebViewActivity;

import com.talbero.toolbox.shareit.ui.FileItem;

final class ContentItemClickListener implements AdapterView.OnItemClickListener {
    final ContentActivity activity;

    ContentItemClickListener(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position,
            long id) {
    	List<FileItem> files = null;
    		
    		// A null adInfo or an empty URL leaves the ad tap with no effect.
    		if (position == 0) {
    			String url = null ;
    			if (activity.adInfo != null) 
    			{
    			url = activity.adInfo.getUrl();
    			}
    			
    			
    			if (url != null && !"".equals(url)) {
    				Intent intent = new Intent(activity, WebViewActivity.class);
    				intent.putExtra("url", url);
    				activity.startActivity(intent);
    			}
    		}
    	
    	else if(activity.tabIndex > 3)
    	{
    		// The adapter's items do not include the ad row, so the index is one below the
    		// position; for example, position 3 opens the directory of files.get(2). Zip_Activity
    		// uses tab index 5, so its rows take this branch.
    		files = (List<FileItem>) activity.adapter.getItems();
    		String path = files.get(position - 1).getDirectory();
    		// An item with no directory is ignored.
    		if (path != null)
    			activity.pathHandler.open(path);
    	
    	}
        else
        {    	
            	// Taps on tabs 0 to 3 open the long-press context menu instead of acting directly.
            	parent.showContextMenuForChild(v);
	            Logger.debug("ContentActivity",
	    		"showContextMenuForChild(v)");
	    }
            Logger.debug("ContentActivity",
		   "saveallInfo.AdListSwitch=" +activity.settings.getAdListSwitch());
            Logger.debug("ContentActivity", "id=" + v.getId() + " position="
		   + position);
    }
}
