/*
 * Holds app-wide mutable state in one lazily created shared instance, whose public fields any
 * caller reads and writes directly; the instance is built on the first call to getInstance and
 * reused after that.
 */
package com.talbero.toolbox.shareit.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局状态数据
 */
public final class AppState {

	private static AppState instance;

	/**
	 * Checks for null and creates the instance on the first call only, so later calls return that
	 * same object and its current field values.
	 */
	public static AppState getInstance() {
		if (instance == null) {
			instance = new AppState();
		}
		return instance;
	}

	public Map entries = new HashMap();

	public int index = 0;

	public int total = 0;

	public int position = 0;

	public int pageSize = 1;

	public String thumbnailFolder = "";

	public String lastSentPath = "";

	public String path = null;

	// flag
	public boolean sortPanelShown = false;
	public boolean flagTwo = false;
	public boolean bluetoothConnected = false;

	public boolean enabled = true;

	// 当前的activity
	public Activity activity = null;

}
