/*
 * Binds audio rows; null is passed as the base adapter's drawable. Every row shows the same audio
 * icon, whatever the file.
 */
package com.talbero.toolbox.shareit.ui;

import android.content.Context;
import android.os.Handler;

import com.talbero.toolbox.shareit.R;
import com.talbero.toolbox.shareit.utils.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public final class AudioListAdapter extends AppListAdapter
{

    public AudioListAdapter(Context context, List list, ArrayList arraylist, Handler handler)
    {
        super(context, list, arraylist, handler, null);
    }

    @Override
    public final void bindView(FileItem fileitem, ViewHolder viewholder, int i)
    {
        viewholder.detailView.setText(fileitem.getName());
        // Artist and size label are joined by one space, with no gap before the size: artist A,
        // label L and size S give "A LS".
        viewholder.titleView.setText(fileitem.getArtist() + " " + context.getString(R.string.size) + SizeFormatter.formatSize(fileitem.getSize()));
        viewholder.iconView.setImageResource(R.drawable.file_audio);
    }
}
