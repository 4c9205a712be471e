/*
 * Lists document files for the file tab. startScan hands a list of dotted extensions to a
 * FileScanner. filterItems later narrows a list of FileItem objects to those that are above a size
 * limit, have an extension switched on in preferences, and have a name not already kept.
 * loadSettings takes that limit from the FILTER_FILE preference and always scans all locations.
 * onCreate sets the tab, content type, location keys and labels before the base class's onCreate
 * runs.
 */
package com.talbero.toolbox.shareit;

import android.os.Bundle;

import com.talbero.toolbox.shareit.ui.FileIconAdapter;
import com.talbero.toolbox.shareit.ui.FileItem;
import com.talbero.toolbox.shareit.utils.FileScanner;
import com.talbero.toolbox.shareit.utils.PreferenceStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import cn.solratra.base.util.Logger;

public class File_Activity extends ContentActivity{

	@Override
	public final void createAdapter() {
		adapter = new FileIconAdapter(this, items, selectedItems, handler);
	}

	@Override
	public final List filterItems(List files, long size) {
		// the last seen extension is kept for names without one
		String ending = " ";
		// endings and keys are parallel arrays of equal length. doc/docx, xls/xlsx and ebk2/ebk3
		// each share one preference key, so one checkbox switches both forms.
		String[] endings = new String[]{"txt", "pdf", "doc","docx", "ppt","wps", "xls","xlsx", "umd", "chm","ebk2","ebk3"};
		String[] keys = new String[]{"file_txt", "file_pdf", "file_doc",
				"file_doc", "file_ppt", "file_wps", "file_xls", "file_xls",
				"file_umd", "file_chm","file_ebk","file_ebk"};
		HashMap enabled = new HashMap();
		int i = 0;
		while (true) {
			if (i >= keys.length)
				break;
			// Builds a map from each ending to the Boolean stored under its key.
			enabled.put(endings[i], Boolean.valueOf(PreferenceStore.getBoolean2(this, keys[i])));
			i++;
		}
		LinkedList kept = new LinkedList();
		// Holds every name already kept, so the first item with a given name wins and later items
		// with that name, from any folder, are dropped. For example, with a limit of 51200 and
		// file_doc on, the first 60000-byte notes.docx is kept and a second notes.docx is skipped.
		Set names = new HashSet();
		if (files != null) {
			int k = files.size();
			for (int m = 0; m < k; m++) {
				if (files.get(m) == null)
					continue;
				FileItem item = (FileItem) files.get(m);
				if (item == null) {
					continue;
				}
				String name = item.getName();
				int dot = item.getName().lastIndexOf(".");
				// Every scanned name ends in one of the dotted endings, so it has a dot.
				if (dot >= 0) {
					ending = item.getName()
							.substring(dot + 1);
				}
				// The size test is strict, so a file exactly at the limit is dropped.
				if (item.getSize() > size
						&& ((Boolean) enabled.get(ending)).booleanValue()
						&& !names.contains(name)) {
					kept.add(item);
					names.add(name);
				}
			}
			Logger.debug("ContentActivity", "-------->文件过滤");
			return kept;
		}
		// A null input list yields an empty list, not null.
		return kept;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTabIndex(4);
		setContentType(5);
		setLocationKeys(new String[]{"FILE_ALL","FILE_SD","FILE_PHONE"});
		setLabelRes(R.string.file);
		setArrayRes(R.array.apk_silt);
		titleText = getString(R.string.file_title);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void loadSettings() {
		// Size limits: filter_NO gives 0, filter_1 gives 51200, filter_2 gives 102400, and any
		// other value gives 512000 bytes.
		sortEnabled = PreferenceStore.getBoolean2(this, "SORT_FILE");
		String filter = PreferenceStore.getString2(this, "FILTER_FILE");
		if (filter.equals("filter_NO"))
			minSize = 0;
		else if (filter.equals("filter_1"))
			minSize = 50*1024;
		else if (filter.equals("filter_2"))
			minSize = 100*1024;
		else
			minSize = 500*1024;
		scanAll = true;
	}

	@Override
	public final void startScan() {
		String[] extLib = new String[]{".txt", ".pdf", ".doc", ".ppt", ".wps", ".xls", ".chm",".docx", ".xlsx", ".umd", ".ebk2", ".ebk3"};
		new FileScanner(extLib, this, handler, scannedFiles);
	}

}
