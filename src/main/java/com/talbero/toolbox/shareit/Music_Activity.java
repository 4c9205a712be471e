/*
 * Lists audio items for a content screen built on ContentActivity. Each row of a media cursor
 * becomes a FileItem holding title, artist, file path and size, shown through an AudioListAdapter.
 * Music preferences choose sorting, which storage locations to scan and a minimum file size.
 */
package com.talbero.toolbox.shareit;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.talbero.toolbox.shareit.ui.AudioListAdapter;
import com.talbero.toolbox.shareit.ui.FileItem;
import com.talbero.toolbox.shareit.utils.PreferenceStore;

import java.util.List;

public class Music_Activity extends ContentActivity{

	@Override
	public final void createAdapter() {
		adapter = new AudioListAdapter(this, this.items, this.selectedItems, this.handler);
	}

	@Override
	public final void loadItems(Cursor cursor, List list, boolean bSelected) {
		FileItem song;
		// The list is emptied first, so a null or empty cursor leaves it empty instead of keeping
		// older entries.
		list.clear();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				song = new FileItem();
				song.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
				song.setArtist(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
				// The DATA column holds the file path, which is stored as the item's folder.
				song.setFolder(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
				song.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)));
				list.add(song);
			} while (cursor.moveToNext());
		}
	}

	@Override
	public final void loadSettings() {
		sortEnabled = PreferenceStore.getBoolean2(this, "SORT_MUSIC");
		scanAll = PreferenceStore.getBoolean2(this, "MUSIC_ALL");
		scanSd = PreferenceStore.getBoolean2(this, "MUSIC_SD");
		scanPhone = PreferenceStore.getBoolean2(this, "MUSIC_PHONE");
		String str = PreferenceStore.getString2(this, "FILTER_MUSIC");
		// minimum file size in bytes for the chosen filter
		if(str.equals("filter_NO")){
			minSize = 0L;
		}else if(str.equals("filter_1")){
			minSize = 100*1024;
		}else if(str.equals("filter_2")){
			minSize = 500*1024;
		}else{
			// Any other value, including filter_3, falls through to 1024*1024 = 1,048,576 bytes;
			// filter_1 gives 102,400 and filter_2 gives 512,000.
			minSize = 1024*1024;
		}
	}

	protected void onCreate(Bundle bundle) {
		// Every screen setting is assigned before super.onCreate, so the base class already sees
		// these values while it creates the screen.
		setTabIndex(2);
		String as[] = { "MUSIC_ALL", "MUSIC_PHONE", "MUSIC_SD", };
		setContentType(1);
		setLocationKeys(as);
		setLabelRes(R.string.music);
		setArrayRes(R.array.music_silt);
		titleText = getString(R.string.MUSIC);
		super.onCreate(bundle);
	}
}
