/*
 * Sets up the shared content screen for APKs and fills its list. onCreate stores the tab index,
 * content type, preference keys, label and array resources and title, and calls the parent
 * onCreate last. loadSettings reads from PreferenceStore which sections to scan, whether to sort,
 * and a minimum size. startScan adds to scannedFiles one FileItem for each installed package whose
 * APK file exists. It then hands that same list and the handler to a FileScanner that looks for
 * .apk files.
 */
package com.talbero.toolbox.shareit;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.solratra.base.util.Logger;
import com.talbero.toolbox.shareit.ui.FileItem;
import com.talbero.toolbox.shareit.ui.SimpleListAdapter;
import com.talbero.toolbox.shareit.utils.FileScanner;
import com.talbero.toolbox.shareit.utils.PreferenceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists installed apps, system and user alike, plus .apk files found by FileScanner.
 */
public class Apk_Activity extends ContentActivity {
	@Override
	protected void onCreate(Bundle unused) {

		// 首先设置fragment
		setTabIndex(0);

		// 然后设置SharedPreferences的key值的数组
		String[] keys = { "APK_ALL", "APK_SD", "APK_PHONE" };
		setContentType(4);
		// The keys match the flags loadSettings reads: APK_ALL sets scanAll, APK_SD sets scanSd
		// and APK_PHONE sets scanPhone.
		setLocationKeys(keys);

		// 然后设置文字资源
		setLabelRes(R.string.apk);
		setArrayRes(R.array.apk_silt);

		// 然后设置标题
		titleText = getString(R.string.apk);

		// 最后调用父方法
		super.onCreate(unused);

	}

	@Override
	public final void createAdapter() {
		adapter = new SimpleListAdapter(this, items, selectedItems, handler);
	}

	@Override
	public final void loadSettings() {
		Logger.debug("ContentActivity", "------------------>updateConfig");
		// 首先检查需要显示哪些Section
		scanAll = PreferenceStore
				.getBoolean2(this, "APK_ALL");
		scanSd = PreferenceStore.getBoolean2(this, "APK_SD");
		scanPhone = PreferenceStore.getBoolean2(this,
				"APK_PHONE");
		sortEnabled = PreferenceStore
				.getBoolean2(this, "SORT_APK");
		String SORT_APK_KEY_3 = PreferenceStore.getString2(this,
				"FILTER_APK");
		// Sizes are in bytes, so filter_1 gives 512000 and filter_2 gives 1048576; any value other
		// than the three named ones falls to the 5 MB limit.
		if (SORT_APK_KEY_3.equals("filter_NO")) {
			minSize = 0;
		} else if (SORT_APK_KEY_3.equals("filter_1")) {
			minSize = 500 * 1024; // 500kb
		} else if (SORT_APK_KEY_3.equals("filter_2")) {
			minSize = 1024 * 1024; // 1Mb
		} else {
			minSize = 5 * 1024 * 1024;// 5Mb
		}
	}

	@Override
	public final void startScan() {
		List<FileItem> apks = new ArrayList<FileItem>();
		PackageManager pkManager = getPackageManager();
		List<PackageInfo> pkinfo = pkManager.getInstalledPackages(0);
		int pkginfoSize = pkinfo.size();
		for (int i = 0; i < pkginfoSize; i++) {
			PackageInfo pi = pkinfo.get(i);
			FileItem item = new FileItem();

			String appName = pkManager.getApplicationLabel(pi.applicationInfo)
					.toString().trim();
			item.setName(appName);
			// The date field carries the package name, not a date.
			item.setDate(pi.packageName);

			String apkPath = pi.applicationInfo.sourceDir;
			File file = new File(apkPath);
			// A package whose sourceDir file is missing gets no entry.
			if (!file.exists()) {
				continue;
			} else {
				item.setFile(file);
				item.setSize(file.length());
				int pos = apkPath.lastIndexOf("/");
				if (apkPath != null) {
					item.setFolder(apkPath);
				}
				// The note keeps just the file name, so /data/app/x.apk gives x.apk; a path with
				// no slash is used whole.
				if (pos >= 0) {
					item.setNote(apkPath.substring(pos + 1));
				} else {
					item.setNote(apkPath);
				}
				item.setSummary(pi.versionName);
				item.setProgress(pi.versionCode);
				item.setIcon(pi.applicationInfo.loadIcon(pkManager));
				// System and user apps share one list.
				scannedFiles.add(item);
			}
		}

		// 查找.apk文件
		new FileScanner(
				new String[] { ".apk" }, this, 
				handler, scannedFiles);

	}
}
