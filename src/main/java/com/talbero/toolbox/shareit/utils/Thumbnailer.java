/*
 * Two decoding passes keep memory low: the first reads only the picture's bounds, the second
 * decodes a downsampled copy, which is then stretched to a square without keeping the aspect
 * ratio.
 */
package com.talbero.toolbox.shareit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.solratra.base.util.Logger;

/**
 * 生成缩略图: writes a 45 px PNG of a picture to AppState.thumbnailFolder + title + ".png", where
 * ImageListAdapter looks for it.
 */
public final class Thumbnailer {

    public final void load(String title, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Sample size is the longer side divided by 90, at least 1: a 400 by 300 picture gives 4,
        // decoding at 100 by 75 before the 45 px scale.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 90);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded as a picture leaves no thumbnail behind.
        if (bitmap == null)
            return;
        File file = new File(AppState.getInstance().thumbnailFolder + title + ".png");
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            Bitmap.createScaledBitmap(bitmap, 45, 45, true).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            Logger.error("Thumbnailer", e.toString());
        }
    }
}
