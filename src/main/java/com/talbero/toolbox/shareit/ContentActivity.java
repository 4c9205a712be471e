package com.talbero.toolbox.shareit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.analytics.event.EventTracker;
import com.talbero.toolbox.shareit.ui.AppListAdapter;
import com.talbero.toolbox.shareit.ui.BluetoothOppUtils;
import com.talbero.toolbox.shareit.ui.FileItem;
import com.talbero.toolbox.shareit.ui.SendController;
import com.talbero.toolbox.shareit.ui.SortSettings;
import com.talbero.toolbox.shareit.utils.AppState;
import com.talbero.toolbox.shareit.utils.BluetoothSender;
import com.talbero.toolbox.shareit.utils.ExitApplication;
import com.talbero.toolbox.shareit.utils.PreferenceStore;
import com.talbero.toolbox.shareit.utils.SearchController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.solratra.config.ConfigCallback;
import cn.solratra.config.ConfigListener;
import cn.solratra.config.ConfigManager;
import cn.solratra.config.ad.AdConfig;

/**
 * Base of the five list screens. A subclass sets its tab, content type (1 music, 2 image, 4 apk,
 * 5 file, 6 zip), location keys and resources before super.onCreate, and fills scannedFiles from
 * the media index (loadItems) or from storage (startScan). Row 0 of the list is the ad slot.
 */
public abstract class ContentActivity extends Activity implements ConfigListener, TextWatcher {

	int tabIndex;
	int contentType;
	String[] locationKeys;
	private int labelRes;
	private int arrayRes;
	String titleText = "";
	AppListAdapter adapter;
	// the rows shown
	List items = new ArrayList();
	/**
	 * SortSettings is given this list itself, not a copy.
	 */
	ArrayList selectedItems = new ArrayList();
	ContentActivityHandler handler;
	View hintView;
	boolean hintShown;
	/**
	 * Set on every resume, before the reload thread starts.
	 */
	boolean loading;
	boolean sortEnabled;
	long minSize;
	/**
	 * Starts true, so until loadSettings says otherwise, refresh keeps files from every location.
	 */
	boolean scanAll = true;
	boolean scanSd;
	boolean scanPhone;
	/**
	 * Filled on worker threads and copied on the main thread. Every access locks on the list
	 * itself.
	 */
	List scannedFiles = new ArrayList();
	AdInfo adInfo;
	AdConfig settings = new AdConfig();
	final PathHandler pathHandler = new PathHandler(this);
	// the filtered and sorted files, before a search narrows them
	private List shownFiles = new ArrayList();
	private SendController sendController;
	private EditText searchEdit;
	private View adRow;

	public abstract void createAdapter();

	public abstract void loadSettings();

	/** Scans storage into scannedFiles (documents, archives, apps). */
	public void startScan() {
	}

	/** Reads the media index rows of one volume (music, pictures). */
	public void loadItems(Cursor cursor, List list, boolean internal) {
	}

	/**
	 * Does nothing unless a subclass overrides it.
	 */
	public void createIcon(String title, String path) {
	}

	/** Keeps the files larger than the minimum size. */
	public List filterItems(List files, long size) {
		// Keeps only sizes strictly above the minimum. A file of exactly minSize is dropped, and
		// with minSize 0 empty files are dropped too.
		List kept = new ArrayList();
		for (Object file : files) {
			if (((FileItem) file).getSize() > size)
				kept.add(file);
		}
		return kept;
	}

	/**
	 * These setters are for subclasses and must run before super.onCreate, which reads every one
	 * of these values.
	 */
	final void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	final void setContentType(int contentType) {
		this.contentType = contentType;
	}

	final void setLocationKeys(String[] locationKeys) {
		this.locationKeys = locationKeys;
	}

	final void setLabelRes(int labelRes) {
		this.labelRes = labelRes;
	}

	final void setArrayRes(int arrayRes) {
		this.arrayRes = arrayRes;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content);
		ExitApplication.getInstance().addActivity(this);
		// Thumbnails are written to and read from this folder.
		AppState.getInstance().thumbnailFolder = Environment.getExternalStorageDirectory().getPath() + "/shareIt/";
		// Created before SearchController and SortSettings, which are both given it.
		handler = new ContentActivityHandler(this);
		((TextView) findViewById(R.id.title)).setText(titleText);
		((TextView) findViewById(R.id.label)).setText(labelRes);
		hintView = findViewById(R.id.hint);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		new SearchController(searchEdit, (ImageView) findViewById(R.id.search_icon), handler);
		// Every edit ends in message 10 on the handler.
		searchEdit.addTextChangedListener(this);

		// Runs before the order spinner is set, since its starting choice comes from sortEnabled.
		loadSettings();
		// One progress dialog is shared by the send controller and SortSettings.
		SendProgressDialog dialog = new SendProgressDialog(this, 1);
		sendController = new SendController(this, dialog);
		Spinner orderSpinner = (Spinner) findViewById(R.id.order_spinner);
		Spinner typeSpinner = (Spinner) findViewById(R.id.type_spinner);
		new SortSettings(this, (ImageView) findViewById(R.id.order), (ImageView) findViewById(R.id.sift), typeSpinner,
				orderSpinner, handler, contentType, arrayRes, locationKeys, (TextView) findViewById(R.id.prompt),
				sendController, selectedItems, dialog, (ImageView) findViewById(R.id.overlay));
		// The spinners start on the saved choices, so their first report changes nothing.
		orderSpinner.setSelection(sortEnabled ? 1 : 0);
		int location = 0;
		// Runs from last to first, so the lowest index with a true flag wins, and no true flag
		// leaves 0. Flags at 1 and 3 give 1.
		for (int i = locationKeys.length - 1; i >= 0; i--) {
			if (PreferenceStore.getBoolean2(this, locationKeys[i]))
				location = i;
		}
		typeSpinner.setSelection(location);

		ListView list = (ListView) findViewById(R.id.list);
		adRow = getLayoutInflater().inflate(R.layout.c_essential_list_item, null);
		adRow.setVisibility(View.GONE);
		// a list row keeps its height when gone, its content does not
		FrameLayout adSlot = new FrameLayout(this);
		adSlot.addView(adRow);
		// The header shifts every list position up by one against items, and it is added before
		// setAdapter.
		list.addHeaderView(adSlot);
		createAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(new ContentItemClickListener(this));
		registerForContextMenu(list);
		// Fills settings from the ad switch file. onConfigResult runs when it arrives.
		ConfigManager.getInstance().loadConfig(settings, 1, getString(R.string.config_server) + "adswitch.json", this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventTracker.onResume(this);
		sendController.registerReceivers();
		loading = true;
		// Every resume reloads the files from scratch on a new thread.
		new Thread(new UpdateQueryThread(this)).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventTracker.onPause(this);
		// Pairs with registerReceivers in onResume.
		sendController.unregisterReceivers();
	}

	/** The ad switches have arrived: with the list switch on, row 0 shows the first ad. */
	@Override
	public void onConfigResult(ConfigCallback callback, int status) {
		Map entries = AppState.getInstance().entries;
		// Nothing is shown while the switch is off or the app-wide entries are still empty. Only
		// entry 0 is used.
		if (settings.getAdListSwitch() != 1 || entries.isEmpty())
			return;
		adInfo = (AdInfo) entries.get(Integer.valueOf(0));
		((TextView) adRow.findViewById(R.id.message_time)).setText(adInfo.getTitle());
		if (adInfo.getBitmap() != null)
			((ImageView) adRow.findViewById(R.id.file_icon)).setImageBitmap(adInfo.getBitmap());
		// Made visible only after the title and logo are set.
		adRow.setVisibility(View.VISIBLE);
	}

	/** Runs on a worker: loads the files anew, then message 2 refreshes the list. */
	public void updateQuery() {
		// Cleared under the lock, so a refresh copies either the old list or an empty one.
		synchronized (scannedFiles) {
			scannedFiles.clear();
		}
		// Types above 2 (apk, file, zip) go to ContentLoadRunnable and return without sending
		// message 2 here. Types 1 and 2 read the media index.
		if (contentType > 2) {
			new ContentLoadRunnable(this, handler).run();
			return;
		}
		// run() rather than start(): both volumes are read in order on this worker, so message 2
		// comes after both.
		new QueryInfoThread(this, "external").run();
		new QueryInfoThread(this, "internal").run();
		handler.sendEmptyMessage(2);
	}

	/** Reads one volume of the media index into scannedFiles. */
	public void queryInfo(String volume) {
		// Type 1 reads audio, and any other type reads images.
		Uri uri = contentType == 1 ? MediaStore.Audio.Media.getContentUri(volume)
				: MediaStore.Images.Media.getContentUri(volume);
		// query can return null, and loadItems receives that null cursor too, so overrides must
		// allow it.
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		List found = new ArrayList();
		loadItems(cursor, found, "internal".equals(volume));
		if (cursor != null)
			cursor.close();
		// Rows are collected outside the lock and added at once, so a refresh never copies a
		// half-read volume.
		synchronized (scannedFiles) {
			scannedFiles.addAll(found);
		}
	}

	/** Applies the location flags, the size filter and the order to the scanned files. */
	public void refresh() {
		// Settings are read again on every refresh, so changed flags apply at once.
		loadSettings();
		List files;
		synchronized (scannedFiles) {
			// Copied under the lock so that filtering and sorting run without holding it.
			files = new ArrayList(scannedFiles);
		}
		String sd = Environment.getExternalStorageDirectory().getPath();
		List placed = new ArrayList();
		for (Object file : files) {
			String path = ((FileItem) file).getDirectory();
			// A file with no directory counts as on the phone.
			boolean onSd = path != null && path.startsWith(sd);
			// With scanAll false, scanSd true and scanPhone false, only files under the external
			// storage path are kept.
			if (scanAll || (onSd ? scanSd : scanPhone))
				placed.add(file);
		}
		shownFiles = filterItems(placed, minSize);
		// sortEnabled sorts by name, and otherwise files are sorted by size.
		Collections.sort(shownFiles, sortEnabled ? new NameComparator(this) : new SizeComparator(this));
		items.clear();
		// Any search narrowing is dropped here until the next search.
		items.addAll(shownFiles);
		adapter.notifyDataSetChanged();
	}

	/** After the first load, message 8 shows the hint for a while. */
	public void onLoadFinished() {
		// The hint appears once per activity instance.
		if (!hintShown) {
			hintShown = true;
			handler.sendEmptyMessage(8);
		}
	}

	/** Narrows the rows to the names holding the search box's text. */
	public void search(String label) {
		String key = searchEdit.getText().toString().trim().toLowerCase();
		items.clear();
		// Searches shownFiles, not items, so successive edits never narrow an already narrowed
		// list. Case and surrounding spaces of the key are ignored.
		for (Object file : shownFiles) {
			if (((FileItem) file).getName().toLowerCase().contains(key))
				items.add(file);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void afterTextChanged(Editable s) {
		handler.sendEmptyMessage(10);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Send is always offered. Play is only offered for music, and view only for images.
		menu.setHeaderTitle(R.string.operation_contextmenu);
		menu.add(0, 1, 0, R.string.send);
		if (contentType == 1)
			menu.add(0, 2, 0, R.string.play);
		if (contentType == 2)
			menu.add(0, 3, 0, R.string.view);
	}

	@Override
	public boolean onContextItemSelected(MenuItem menuItem) {
		// Position minus 1 skips the ad row.
		int position = ((AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo()).position - 1;
		// The ad header itself comes out as -1 and is ignored.
		if (position < 0)
			return true;
		// Indexes items, the rows shown now, so a search narrowing is respected.
		FileItem item = (FileItem) items.get(position);
		Intent intent;
		switch (menuItem.getItemId()) {
		case 1:
			// remembered for a resend
			AppState.getInstance().lastSentPath = item.getDirectory();
			new BluetoothSender(this).sendFile(item.getDirectory());
			break;
		case 2:
			intent = new Intent(this, MusicPlay_Activity.class);
			intent.putExtra("MUSICPATH", item.getDirectory());
			intent.putExtra("musicName", item.getName());
			intent.putExtra("songer", item.getArtist());
			startActivity(intent);
			break;
		case 3:
			intent = new Intent(this, ImagePlay_Activity.class);
			intent.putExtra("IMAGEPATH", item.getDirectory());
			startActivity(intent);
			break;
		}
		return true;
	}

	/** Opens a document or an archive with the app that views its type. */
	static final class PathHandler {
		private final Activity activity;

		PathHandler(Activity activity) {
			this.activity = activity;
		}

		void open(String path) {
			// Without a dot, lastIndexOf gives -1 and the whole path becomes the ending. "b.PDF"
			// gives "pdf".
			String ending = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
			// The ending is lowercased first because MimeTypeMap matches lowercase extensions.
			String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ending);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(path)), type == null ? "*/*" : type);
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// When no app handles the intent, a toast replaces the crash.
				BluetoothOppUtils.showToast(activity.getString(R.string.no_viewer), activity);
			}
		}
	}
}
