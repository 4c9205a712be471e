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

/**
 * Lists documents found on storage, keeping only the types switched on in the filter settings and
 * larger than the minimum size.
 */
public class File_Activity extends ContentActivity{

	@Override
	public final void createAdapter() {
		adapter = new FileIconAdapter(this, items, listView, handler);
	}

	@Override
	public final List filterItems(List paramList, long sz) {
		// the last seen extension is kept for names without one
		Object localObject1 = " ";
		// Both arrays are read by the same index, so each extension must sit at the same position
		// as its preference key; docx and xlsx reuse the doc and xls keys.
		String[] arrayOfString1 = new String[]{"txt", "pdf", "doc","docx", "ppt","wps", "xls","xlsx", "umd", "chm","ebk2","ebk3"};
		String[] arrayOfString2 = new String[]{"file_txt", "file_pdf", "file_doc",
				"file_doc", "file_ppt", "file_wps", "file_xls", "file_xls",
				"file_umd", "file_chm","file_ebk","file_ebk"};
		HashMap localObject2 = new HashMap();
		int i = 0;
		while (true) {
			int j = arrayOfString2.length;
			if (i >= j)
				break;
			((HashMap) localObject2).put(arrayOfString1[i], Boolean.valueOf(PreferenceStore.getBoolean2(this, arrayOfString2[i])));
			i++;
		}
		LinkedList localLinkedList = new LinkedList();
		Set localSet = new HashSet();
		if (paramList != null) {
			int k = paramList.size();
			for (int m = 0; m < k; m++) {
				if (paramList.get(m) == null)
					continue;
				FileItem localObject3 = (FileItem) paramList.get(m);
				if (localObject3 == null) {
					continue;
				}
				String name = localObject3.getName();
				int n = localObject3.getName().lastIndexOf(".");
				// Every scanned name ends in one of the dotted endings, so it has a dot.
				if (n >= 0) {
					localObject1 = localObject3.getName()
							.substring(n + 1);
				}
				if (localObject3.getSize() > sz
						&& ((Boolean) localObject2.get(localObject1)).booleanValue()
						&& !localSet.contains(name)) {
					localLinkedList.add(localObject3);
					localSet.add(name);
				}
			}
			Logger.debug("ContentActivity", "-------->文件过滤");
			return localLinkedList;
		}
		return localLinkedList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTabIndex(4);
		setContentType(5);
		setLocationKeys(new String[]{"FILE_ALL","FILE_SD","FILE_PHONE"});
		setLabelRes(2131296359);
		setArrayRes(2131099650);
		titleText = getString(R.string.file_title);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void loadSettings() {
		sortEnabled = PreferenceStore.getBoolean2(this, "SORT_FILE");
		String str = PreferenceStore.getString2(this, "FILTER_FILE");
		// Minimum sizes in bytes: 50 KB, 100 KB, or 500 KB for any other stored value.
		if (str.equals("filter_NO"))
			minSize = 0;
		else if (str.equals("filter_1"))
			minSize = 50*1024;
		else if (str.equals("filter_2"))
			minSize = 100*1024;
		else
			minSize = 500*1024;
		// Documents are always scanned from every location, whatever location keys are set.
		scanAll = true;
	}

	@Override
	public final void startScan() {
		String[] extLib = new String[]{".txt", ".pdf", ".doc", ".ppt", ".wps", ".xls", ".chm",".docx", ".xlsx", ".umd", ".ebk2", ".ebk3"};
		new FileScanner(extLib, this, handler, scannedFiles);
	}

}
