/*
 * Mutable holder for one listed file, read by the list adapters' bind methods. The constructor
 * gives every field a placeholder except thumbPath, which stays null until set, so adapters can
 * test it for null. Most string setters ignore null, and the size and progress setters ignore
 * out-of-range values, so a rejected value keeps the previous one.
 */
package com.talbero.toolbox.shareit.ui;

import android.graphics.drawable.Drawable;

import java.io.File;

public final class FileItem {
    private String note;
    private String name;
    private String date;
    private String summary;
    private int progress;
    private Drawable icon;
    private long size;
    private File file;
    private String thumbPath;
    private String mimeType;
    private String kind;
    private int flag;
    private String artist;
    private String directory;
    private int count;
    private String path;

    public FileItem() {
        note = "";
        name = "unknow";
        date = "";
        summary = "";
        progress = 0;
        icon = null;
        size = 0;
        file = null;
        mimeType = "";
        kind = "unknow";
        flag = 1;
        artist = "未知歌手";
        directory = "/";
        count = 1;
        path = "unknow";
    }

    public String getName() {
        return name;
    }

    public void setName(String s) {
        name = s;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable drawable) {
        icon = drawable;
    }


    public String getSummary() {
        return summary;
    }

    public void setSummary(String s) {
        if (s != null) {
            summary = s;
        }
    }

    /**
     * Negative progress is ignored; zero is accepted.
     */
    public void setProgress(int i) {
        if (i >= 0) {
            progress = i;
        }
    }

    public long getSize() {
        return size;
    }

    /**
     * Zero and negative sizes are ignored, so size keeps its last positive value, or 0 if it was
     * never set.
     */
    public void setSize(long l) {
        if (l > 0) {
            size = l;
        }
    }

    public void setFile(File file1) {
        file = file1;
    }

    public void setNote(String s) {
        if (s != null) {
            note = s;
        }
    }

    public void setDate(String s) {
        if (s != null) {
            date = s;
        }
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String s) {
        if (s != null) {
            artist = s;
        }
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String s) {
        if (s != null) {
            directory = s;
        }
    }

    /**
     * Folder and directory are two names for the same field; setting either one changes what the
     * other returns.
     */
    public String getFolder() {
        return directory;
    }

    public void setFolder(String s) {
        if (s != null) {
            directory = s;
        }
    }

    public void setCount(int i) {
        count = i;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String s) {
        if (s != null) {
            path = s;
        }
    }

    public String getThumbPath() {
        return thumbPath;
    }

    /**
     * Accepts null, unlike most setters here, which sends the item back down the adapters'
     * no-thumbnail path.
     */
    public void setThumbPath(String s) {
        thumbPath = s;
    }
}
