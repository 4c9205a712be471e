package com.talbero.toolbox.shareit;

import cn.solratra.base.util.Logger;

/**
 * Runnable that asks the activity's thumbnailer to load one title/path pair off the caller's
 * thread.
 */
final class ImagePathRunnable
    implements Runnable
{

    ImagePathRunnable(Image_Activity image_activity, String s, String s1)
    {
        activity = image_activity;
        title = s;
        path = s1;
    }

    public final void run()
    {
        activity.thumbnailer.load(title, path);
        Logger.d("ContentActivity", (new StringBuilder("run PAHT=")).append(path).toString());
    }

    final Image_Activity activity;
    private final String path;
    private final String title;
}
