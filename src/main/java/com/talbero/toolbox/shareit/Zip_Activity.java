/*
 * Sets up ContentActivity for the archive category: tab index 5, content type 6, location keys
 * ZIP_ALL, ZIP_SD and ZIP_PHONE, and its own title. Scanning looks for .zip, .rar and .7z files.
 * filterItems then keeps an item only if it is above the size threshold, its type's checkbox is
 * on, and its name has not been seen yet. loadSettings turns the FILTER_ZIP code into that
 * threshold and reads the SORT_ZIP flag.
 */
package com.talbero.toolbox.shareit;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.solratra.base.util.Logger;

import com.talbero.toolbox.shareit.ui.FileIconAdapter;
import com.talbero.toolbox.shareit.ui.FileItem;
import com.talbero.toolbox.shareit.utils.FileScanner;
import com.talbero.toolbox.shareit.utils.PreferenceStore;

public class Zip_Activity extends ContentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All category settings are set before super.onCreate, so they are in place when
        // ContentActivity's onCreate runs.
        setTabIndex(5);
        String[] tabTypes = {"ZIP_ALL", "ZIP_SD", "ZIP_PHONE"};
        setContentType(6); //加载布局.
        setLocationKeys(tabTypes);
        setLabelRes(R.string.zip_label);
        setArrayRes(R.array.apk_silt);
        titleText = getString(R.string.zipStr); //图标右侧的标题文字.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void startScan() {
        // Only these three extensions are scanned; filterItems then narrows them by the per-type
        // checkboxes.
        String[] fileTypes = {".zip", ".rar", ".7z"};
        // The scanner is given the handler and the scannedFiles list.
        new FileScanner(fileTypes, this, handler, scannedFiles);
    }

    @Override
    public final List filterItems(List fileItems, long sizeFilter) {
    	// endings[i] pairs with keys[i]; both arrays must keep the same order and length.
    	String[] endings = {"rar", "zip", "7z"};
    	String[] keys = {"file_rar", "file_zip", "file_zZ"};
    	
    	// Maps each extension without its dot to whether its checkbox in Zip_sift_Activity is on.
    	Map<String, Boolean> enabled = new HashMap<String, Boolean>();
    	
    	// Names already kept; a later item with the same name is dropped even if its path differs.
    	Set<String> fileNames = new HashSet<String>();
    	
    	for (int i = 0; i < keys.length; i++)
    		enabled.put(endings[i], PreferenceStore.getBoolean2(this,
					keys[i]));
    	
		List<FileItem> kept = new LinkedList<FileItem>();
		if (fileItems != null) {
			int count = fileItems.size();
			// a name without an extension keeps the suffix of the previous item
			String suffix = " ";
			for (int i = 0; i < count; i++) {
				FileItem fileItem = (FileItem)fileItems.get(i);
				if (fileItem == null)
					continue;
				String name = fileItem.getName();
				// A dot at index 0, as in ".zip", is not counted as an extension, so such a name
				// keeps the previous suffix.
				int dot = fileItem.getName().lastIndexOf(".");
				if (dot > 0)
					suffix = fileItem.getName().substring(dot + 1);
				Logger.debug("ContentActivity", "suffix =" + suffix + " is =" + enabled.get(suffix));
				// The size test is strict: with a 1 MiB threshold, a file of exactly 1048576 bytes
				// is dropped. For "a.rar" of 2 MiB, the suffix is "rar", so the file is kept if
				// file_rar is on.
				if (fileItem.getSize() > sizeFilter
						&& enabled.get(suffix) == true) 
				{
					if (!fileNames.contains(name))
					{
						kept.add(fileItem);
						fileNames.add(name);
					}
				}
			}
		}
		Logger.debug("ContentActivity","------------>filter");
		return kept;
    }
    
    @Override
    public final void loadSettings()
    {
    	// Reads the sort flag and size threshold for this category.
    	sortEnabled = PreferenceStore.getBoolean2(this, "SORT_ZIP");
    	String filterStr = PreferenceStore.getString2(this, "FILTER_ZIP");
    	// Example: "filter_2" gives 5 * 1024 * 1024 = 5242880 bytes. Any code not listed here,
    	// including "filter_3", falls to the 10 MiB branch.
    	if(filterStr.equals("filter_NO"))
    	{
    		minSize = 0;    	    }
    	else if(filterStr.equals("filter_1"))
    	{
    		minSize = 1024*1024; //1M
    	}
    	else if(filterStr.equals("filter_2"))
    	{
    		minSize = 5*1024*1024; //5M
    	}
    	else
    	{
    		minSize = 10*1024*1024; //10M
    	}
    }
    
    @Override
    public final void createAdapter() {
		// The adapter works with the activity's items, its selectedItems and its handler.
		adapter = new FileIconAdapter(this, items, selectedItems, handler);
    }
}
