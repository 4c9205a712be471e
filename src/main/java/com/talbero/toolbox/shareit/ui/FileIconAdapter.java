/*
 * Binds rows for document and archive files. The title line shows the size and the detail line the
 * name. The icon comes from matching a file ending against a fixed table, and null is passed as
 * the base adapter's drawable.
 */
package com.talbero.toolbox.shareit.ui;

import android.content.Context;
import android.os.Handler;

import com.talbero.toolbox.shareit.R;
import com.talbero.toolbox.shareit.utils.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public final class FileIconAdapter extends AppListAdapter {
	/**
	 * Parallel to iconIds: entry k of each array belongs together, so both must keep the same
	 * length and order. Here rar, zip and 7z map to the archive icon and the rest to the document
	 * icon.
	 */
	private String extensions[] = {"txt", "pdf", "doc", "docx", "ppt",
			"wps", "xls", "xlsx", "chm", "umd", "rar", "zip", "7z", "ebk2",
			"ebk3" };
	private int iconIds[] = {
			R.drawable.files1, R.drawable.files1, R.drawable.files1,
			R.drawable.files1, R.drawable.files1, R.drawable.files1,
			R.drawable.files1, R.drawable.files1, R.drawable.files1,
			R.drawable.files1, R.drawable.zip1, R.drawable.zip1,
			R.drawable.zip1, R.drawable.files1, R.drawable.files1 };

	public FileIconAdapter(Context context, List list,
			ArrayList arraylist, Handler handler) {
		super(context, list, arraylist, handler, null);
	}

	@Override
	public final void bindView(FileItem fileitem, ViewHolder viewHolder,
			int i) {
		viewHolder.titleView.setText(context.getString(R.string.size)
				+ SizeFormatter.formatSize(fileitem.getSize()));
		viewHolder.detailView.setText(fileitem.getName());
		// The extension is taken from the directory value, not the name. The match is
		// case-sensitive, and when nothing matches the row shows no icon.
		viewHolder.iconView.setImageDrawable(defaultIcon);
		int dot = fileitem.getDirectory().lastIndexOf(".");
		int k;
		if (dot >= 0) {
			String ending = fileitem.getDirectory().substring(dot + 1);
			k = 0;

			// Pick the icon matching the file extension
			while (k < extensions.length) {
				// The loop does not stop at a match; because the table has no duplicates, at most
				// one entry fires.
				if (ending.equals(extensions[k]))
					viewHolder.iconView.setImageResource(iconIds[k]);
				k++;
			}
		}
	}

}
