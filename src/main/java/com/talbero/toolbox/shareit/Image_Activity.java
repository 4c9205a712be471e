/*
 * Lists pictures from the media store for the image tab. loadItems turns each cursor row into a
 * FileItem and skips small images. It attaches the system thumbnail path when one exists. For
 * items with neither a system thumbnail nor a cached PNG, it sends message 11 through the handler.
 * createIcon runs ImagePathRunnable jobs on a three-thread pool, and loadSettings reads the sort,
 * location and size-limit preferences.
 */
package com.talbero.toolbox.shareit;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;

import com.talbero.toolbox.shareit.ui.FileItem;
import com.talbero.toolbox.shareit.ui.ImageListAdapter;
import com.talbero.toolbox.shareit.utils.PreferenceStore;
import com.talbero.toolbox.shareit.utils.Thumbnailer;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.solratra.base.util.Logger;

public class Image_Activity extends ContentActivity {

	// 线程池
	private ExecutorService iconExecutor = Executors.newFixedThreadPool(3);

	Thumbnailer thumbnailer = new Thumbnailer();
	
	@Override
	public final void createAdapter() {
		Drawable placeholder = getApplicationContext().getResources()
				.getDrawable(R.drawable.cache_pic);
		adapter = new ImageListAdapter(this, items, selectedItems, handler, placeholder);
	}

	// 读取数据库
	@Override
	public final void loadItems(Cursor cursor,List list, boolean internal) {
		// The passed list is cleared first, so it ends up holding only this cursor's rows; a null
		// cursor leaves it empty.
		list.clear();

		if (cursor != null) {
			String[] thumbProjection = { MediaStore.Images.Media.DATA };
			if (cursor.moveToFirst()) {
				do {
					FileItem item = new FileItem();
					// Rows under 61440 bytes (60 KB) are skipped whatever minSize says. Inside a
					// do-while, continue jumps to the moveToNext condition, so the loop still
					// advances.
					if ((cursor.getInt(cursor.getColumnIndexOrThrow("_size")) < 61440))
						continue;
					item.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("_size")));
					String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
					if (title != null)
						item.setName(title);
	
					String filePath = cursor
							.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
					if (filePath != null)
						item.setFolder(filePath);
					item.setPath(cursor
									.getString(cursor
											.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)));
					// The cached thumbnail file is named after the title; by Java string
					// concatenation, a null title gives null.png.
					String thumbImagePath = "/sdcard/shareIt/"+title+".png";
					int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
					// Each row costs one extra thumbnail query, matched on this image's id. The
					// internal flag chooses whether the internal or the external thumbnail table
					// is used.
					String selection = MediaStore.Images.Thumbnails.IMAGE_ID + "="+ imageId;
				
					Cursor thumbCursor;
					if (internal) {
						thumbCursor = getContentResolver()
							.query(android.provider.MediaStore.Images.Thumbnails.INTERNAL_CONTENT_URI,
									thumbProjection, selection, null, null);
					}else {
						thumbCursor = getContentResolver().query(
								android.provider.MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
								thumbProjection, selection, null, null);
					}
					if ((thumbCursor != null) && (thumbCursor.moveToFirst())) {
				
					String thumbPath = thumbCursor.getString(thumbCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
						if (thumbPath != null)
							item.setThumbPath(thumbPath);
						if (thumbPath == null)
							Logger.info("ContentActivity", " Thumb_PATH=...................."+ thumbCursor
									.getString(thumbCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)));
					}
					// The thumbnail cursor is closed whether or not it had a row.
					if (thumbCursor != null)
						thumbCursor.close();

					// no system thumbnail and no cached one yet: ask for one to be created
					File thumbFile = new File(thumbImagePath);
					if ((item.getThumbPath() == null)
							&& !(thumbFile.exists())) {
						// The message carries the item's title and its full file path, which is
						// held in the folder field.
						Message msg = handler.obtainMessage();
						Bundle data = new Bundle();
						
						data.putString("title", item.getName());
						data.putString("path", item.getFolder());
						msg.setData(data);
						msg.what = 11;
						handler.sendMessage(msg);

					}

					list.add(item);
				} while (cursor.moveToNext());
			}
		}

	}

	@Override
	public final void createIcon(String iconPath, String title) {
		Logger.debug("ContentActivity", "-------------->go create icon!!!!!!!!!");
		// Returns at once; the thumbnail work runs on a pool thread.
		iconExecutor.submit(
				new ImagePathRunnable(this,iconPath, title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These values are set before super.onCreate, so they are already in place when the base
		// class's onCreate runs.
		setTabIndex(3);
		String[] locationKeys = new String[] { "IMAGE_ALL", 
				"IMAGE_SD","IMAGE_PHONE" };
		setContentType(2);
		setLocationKeys(locationKeys);
		setLabelRes(R.string.image);
		setArrayRes(R.array.image_silt);
		titleText = getString(R.string.image_title);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void loadSettings() {
		sortEnabled = PreferenceStore.getBoolean2(this, "SORT_IMAGE");
		scanAll = PreferenceStore.getBoolean2(this, "IMAGE_ALL");
		scanSd = PreferenceStore.getBoolean2(this, "IMAGE_SD");
		scanPhone = PreferenceStore.getBoolean2(this, "IMAGE_PHONE");
		String filter = PreferenceStore.getString2(this, "FILTER_IMAGE");
		// Size limits: filter_NO gives 0, filter_1 gives 51200, filter_2 gives 512000, and any
		// other value gives 1048576 bytes.
		if (filter.equals("filter_NO"))
			minSize = 0;
		else if (filter.equals("filter_1"))
			minSize = 50*1024;
		else if (filter.equals("filter_2"))
			minSize = 500*1024;
		else
			minSize = 1*1024*1024;
	}
}
