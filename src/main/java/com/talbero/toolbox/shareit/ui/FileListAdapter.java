package com.talbero.toolbox.shareit.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.talbero.toolbox.shareit.R;
import com.talbero.toolbox.shareit.utils.SizeFormatter;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List adapter for files that decodes thumbnails and caches them softly by thumbnail path.
 */
public final class FileListAdapter extends AppListAdapter {

    public FileListAdapter(Context context, List list, ArrayList arraylist, Handler handler, Drawable drawable)
    {
        super(context, list, arraylist, handler, drawable);
    }

    @Override
    public final void bindView(FileItem fileitem, ViewHolder viewholder, int i)
    {
        // The title is a string resource prefix followed by the formatted size.
        viewholder.titleView.setText(context.getString(R.string.size) + SizeFormatter.formatSize(fileitem.getSize()));
        // Appends the last path segment to the name after a dot. A path with no slash shows only
        // the name.
        int slash = fileitem.getPath().lastIndexOf("/");
        if (slash >= 0)
            viewholder.detailView.setText(fileitem.getName() + "." + fileitem.getPath().substring(slash + 1));
        else
            viewholder.detailView.setText(fileitem.getName());
        Bitmap bitmap = null;
        // The cache is static and keyed by the thumbnail path, so it survives across adapters and
        // each item finds only its own bitmap.
        SoftReference softreference = (SoftReference)thumbCache.get(fileitem.getThumbPath());
        if (softreference != null)
            bitmap = (Bitmap)softreference.get();
        if (bitmap == null)
        {
            if (fileitem.getThumbPath() != null)
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Setting out-dimensions here does not scale decoding; the image decodes at full
                // size in RGB_565.
                options.outHeight = 45;
                options.outWidth = 45;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                bitmap = BitmapFactory.decodeFile(fileitem.getThumbPath(), options);
                viewholder.iconView.setImageBitmap(bitmap);
                // Stores the decoded bitmap under its path even when decoding returned null.
                thumbCache.put(fileitem.getThumbPath(), new SoftReference(bitmap));
                return;
            } else
            {
                // Items without a thumbnail get the default icon and are not cached.
                viewholder.iconView.setImageDrawable(defaultIcon);
                return;
            }
        } else
        {
            viewholder.iconView.setImageBitmap(bitmap);
            return;
        }
    }

    // Thumbnails cached by thumbnail path
    private static Map thumbCache = new HashMap();

}
