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

/**
 * Lists images from the media store and asks for thumbnails to be generated where none exist.
 */
public class Image_Activity extends ContentActivity {

	// 线程池
	private ExecutorService iconExecutor = Executors.newFixedThreadPool(3);

	Thumbnailer thumbnailer = new Thumbnailer();
	
	@Override
	public final void createAdapter() {
		Drawable localDrawable = getApplicationContext().getResources()
				.getDrawable(R.drawable.cache_pic);
		adapter = new ImageListAdapter(this, items, listView, handler, localDrawable);
	}

	// 读取数据库
	@Override
	public final void loadItems(Cursor paramCursor,List paramList, boolean flag) {
		List localObject = paramList;
		Cursor localCursor = paramCursor;
		localObject.clear();

		if (localCursor != null) {
			Object localObject2;
			Object localObject3;
			Object localObject5;
			String[] arrayOfString1 = { MediaStore.Images.Media.DATA };
			if (localCursor.moveToFirst()) {
				do {
					localObject2 = new FileItem();
					localObject3 = localCursor;
					Object localObject4 = localObject2;
					// Images under 60 KB (61440 bytes) are skipped; continue still moves the
					// cursor on through the while condition.
					if ((localCursor
							.getInt(((Cursor) localObject3)
									.getColumnIndexOrThrow("_size")) < 61440))
						continue;
					((FileItem) localObject4)
							.setSize(localCursor.getLong(((Cursor) localObject3)
									.getColumnIndexOrThrow("_size")));
					localObject3 = localCursor.getString(((Cursor) localObject3)
							.getColumnIndexOrThrow("title"));
					if (localObject3 != null)
						((FileItem) localObject4).setName((String) localObject3);
	
					localObject5 = localCursor
							.getString(localCursor
									.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
					if (localObject5 != null)
						((FileItem) localObject4)
								.setFolder((String) localObject5);
					((FileItem) localObject4)
							.setPath(localCursor
									.getString(localCursor
											.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)));
					// Built from the title string, so two images with the same title share one
					// cached thumbnail file.
					String thumbImagePath = "/sdcard/shareIt/"+localObject3+".png";
					int imageId = paramCursor.getInt(paramCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
					String selectionArgs = MediaStore.Images.Thumbnails.IMAGE_ID + "="+ imageId;
					String[] queryArgs = new String[1];
					queryArgs[0] = imageId+"";
				
					Cursor localCursor2;
					if (flag) {
						localCursor2 = getContentResolver()
							.query(android.provider.MediaStore.Images.Thumbnails.INTERNAL_CONTENT_URI,
									arrayOfString1, selectionArgs, null, null);
					}else {
						localCursor2 = getContentResolver().query(
								android.provider.MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
								arrayOfString1, selectionArgs, null, null);
					}
					if ((localCursor2 != null) && (localCursor2.moveToFirst())) {
				
					String str2 = localCursor2.getString(localCursor2.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
						if (str2 != null)
							((FileItem) localObject4).setThumbPath(str2);
						if (str2 == null)
							Logger.info("ContentActivity", " Thumb_PATH=...................."+ localCursor2
									.getString(localCursor2.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)));
					}
					if (localCursor2 != null)
						localCursor2.close();

					// no system thumbnail and no cached one yet: ask for one to be created
					localObject5 = new File(thumbImagePath);
					if ((((FileItem) localObject4).getThumbPath() == null)
							&& !(((File) localObject5).exists())) {
						// Message 11 carries the title and the file path so the handler can call
						// createIcon.
						Message msg = handler.obtainMessage();
						Bundle tempDate = new Bundle();
						
						tempDate.putString("title", ((FileItem)localObject4).getName());
						tempDate.putString("path", ((FileItem)localObject4).getFolder());
						msg.setData(tempDate);
						msg.what = 11;
						handler.sendMessage(msg);

					}

					localObject.add(localObject4);
				} while (localCursor.moveToNext());
			}
		}

	}

	@Override
	public final void createIcon(String iconPath, String title) {
		Logger.debug("ContentActivity", "-------------->go create icon!!!!!!!!!");
		iconExecutor.submit(
				new ImagePathRunnable(this,iconPath, title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTabIndex(3);
		String[] arrayOfString = new String[] { "IMAGE_ALL", 
				"IMAGE_SD","IMAGE_PHONE" };
		setContentType(2);
		setLocationKeys(arrayOfString);
		setLabelRes(2131296356);
		setArrayRes(2131099651);
		titleText = getString(R.string.image_title);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void loadSettings() {
		sortEnabled = PreferenceStore.getBoolean2(this, "SORT_IMAGE");
		// Unlike documents, images follow the per-location settings.
		scanAll = PreferenceStore.getBoolean2(this, "IMAGE_ALL");
		scanSd = PreferenceStore.getBoolean2(this, "IMAGE_SD");
		scanPhone = PreferenceStore.getBoolean2(this, "IMAGE_PHONE");
		String str = PreferenceStore.getString2(this, "FILTER_IMAGE");
		// Minimum sizes in bytes: 50 KB, 500 KB, or 1 MB for any other stored value.
		if (str.equals("filter_NO"))
			minSize = 0;
		else if (str.equals("filter_1"))
			minSize = 50*1024;
		else if (str.equals("filter_2"))
			minSize = 500*1024;
		else
			minSize = 1*1024*1024;
	}
}
