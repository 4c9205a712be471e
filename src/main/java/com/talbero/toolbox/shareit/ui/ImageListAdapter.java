/*
 * Binds image rows: the detail line shows the name plus the text after the path's last slash, and
 * the title line shows the size. The icon comes from a soft-reference cache or a fresh decode. A
 * decode reads the item's thumbnail path when one is set, otherwise a PNG named after the item in
 * the app's thumbnail folder. A failed decode shows the base adapter's default icon. The collector
 * may reclaim cached bitmaps under memory pressure, and the next bind then decodes again.
 */
package com.talbero.toolbox.shareit.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import cn.solratra.base.util.Logger;
import com.talbero.toolbox.shareit.R;
import com.talbero.toolbox.shareit.utils.AppState;
import com.talbero.toolbox.shareit.utils.SizeFormatter;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImageListAdapter extends AppListAdapter {

    public ImageListAdapter(Context context, List list, ArrayList arraylist, Handler handler, Drawable drawable)
    {
        super(context, list, arraylist, handler, drawable);
    }

    @Override
    public final void bindView(FileItem fileitem, ViewHolder viewholder, int position)
    {
        SoftReference softreference;
        Bitmap bitmap = null;
        Logger.info("ImageListAdapter", "   position ========== " + position + " " + isEnabled(position));
        String sizeText = context.getString(R.string.size) + SizeFormatter.formatSize(fileitem.getSize());
        // For example, name "cat" and path "x/png" give "cat.png"; with no slash, as in the
        // placeholder path, only the name is shown.
        int slash = fileitem.getPath().lastIndexOf("/");
        if (slash >= 0)
            viewholder.detailView.setText(fileitem.getName() + "." + fileitem.getPath().substring(slash + 1));
        else
            viewholder.detailView.setText(fileitem.getName());
        viewholder.titleView.setText(sizeText);
        // The static cache is keyed by the picture's file path (its folder field) and shared by every instance of this adapter.
        softreference = (SoftReference)thumbCache.get(fileitem.getFolder());
        // Items whose folder was never set share the placeholder key "/" and so share one cache
        // entry.
        if (softreference != null)
        {
            bitmap = (Bitmap)softreference.get();
            Logger.debug("ImageListAdapter", "BITMAP=" + bitmap);
        }
        if (bitmap != null) {
        	viewholder.iconView.setImageBitmap(bitmap);
            Logger.debug("ImageListAdapter", "bitmap  3t=" + bitmap);
            return;
        }

        String path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = 45;
        options.outWidth = 45;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // The folder string is joined directly, so it needs a trailing separator: folder "/t/" and
        // name "cat" give "/t/cat.png".
        if (fileitem.getThumbPath() != null)
        {
            path = fileitem.getThumbPath();
        }else{
            // No thumbnail path: use the generated "<name>.png" file
            path = AppState.getInstance().thumbnailFolder + fileitem.getName() + ".png";
        }
        
        // Exceptions and OutOfMemoryError are caught; the row then shows the default icon.
        try{
        	bitmap = BitmapFactory.decodeFile(path, options);
        }catch(Exception | OutOfMemoryError e){
        	Logger.debug("ImageListAdapter","bitmap error = out of memorry!!!!!!!!");
        	e.printStackTrace();
        }
        if (bitmap != null)
        {
        	viewholder.iconView.setImageBitmap(bitmap);
        } else
        {
        	viewholder.iconView.setImageDrawable(defaultIcon);
        }
        // A null bitmap is cached as well; its reference yields null on the next bind, which
        // therefore tries the decode again.
        thumbCache.put(fileitem.getFolder(), new SoftReference(bitmap));

        if (bitmap == null)
        {
            Logger.info("ImageListAdapter", "  info.getName()  = " + fileitem.getName());
            Logger.info("ImageListAdapter", "info.getThumb_PATH() = " + fileitem.getThumbPath());
            Logger.info("ImageListAdapter", "PATH=" + path);
        }

        Logger.debug("ImageListAdapter", "bitmap  3t=" + bitmap);
    }

    // Thumbnails cached by picture path
    private static Map thumbCache = new HashMap();

}
