package com.talbero.toolbox.shareit.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.talbero.toolbox.shareit.ui.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描存储卡: walks the external storage at once and adds a FileItem (name, size, path) to the list
 * for every file whose name ends with one of the given endings.
 */
public final class FileScanner {
    private final String[] endings;

    /**
     * The whole walk runs synchronously inside the constructor, on the caller's thread.
     */
    public FileScanner(String[] endings, Context context, Handler handler, List list) {
        this.endings = endings;
        List found = new ArrayList();
        scan(Environment.getExternalStorageDirectory(), found);
        // Files are collected into a private list first, so the shared list is locked only for one
        // addAll.
        synchronized (list) {
            list.addAll(found);
        }
    }

    private void scan(File folder, List found) {
        File[] files = folder.listFiles();
        // listFiles gives null for a folder it cannot read, and such a folder is skipped.
        if (files == null)
            return;
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, found);
                continue;
            }
            for (String ending : endings) {
                // The match is case-sensitive. The break adds a file only once, even when several
                // endings match it.
                if (file.getName().endsWith(ending)) {
                    FileItem item = new FileItem();
                    item.setName(file.getName());
                    item.setSize(file.length());
                    item.setFolder(file.getPath());
                    item.setFile(file);
                    found.add(item);
                    break;
                }
            }
        }
    }
}
