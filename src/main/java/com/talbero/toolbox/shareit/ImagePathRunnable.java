/*
 * Defers a thumbnail load. When run, it passes the saved title and path to the activity's
 * thumbnailer and logs the path.
 */
package com.talbero.toolbox.shareit;

import cn.solratra.base.util.Logger;

final class ImagePathRunnable
    implements Runnable
{

    ImagePathRunnable(Image_Activity activity, String title, String path)
    {
        this.activity = activity;
        this.title = title;
        this.path = path;
    }

    public final void run()
    {
        activity.thumbnailer.load(title, path);
        Logger.d("ContentActivity", "run PAHT=" + path);
    }

    final Image_Activity activity;
    private final String path;
    private final String title;
}
