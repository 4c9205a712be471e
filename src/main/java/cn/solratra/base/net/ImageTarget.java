/*
 * Holds one image download's source url, target ImageView and decoded Bitmap, plus a loaded flag
 * that markLoaded sets and nothing shown clears.
 */
package cn.solratra.base.net;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片下载辅助载体
 */
public final class ImageTarget {
    private String url;

    private ImageView imageView;

    private Bitmap bitmap;

    private int status = 0;

    private boolean loaded = false;

    public ImageTarget() {
        // url starts as an empty string, so getUrl returns non-null until setUrl is given null.
        this.url = "";
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public final void markLoaded() {
        loaded = true;
    }
}
