package com.talbero.toolbox.shareit;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/** The phone's media index for the tests: rows by path, e.g. "/external/audio/media". */
public class MediaProvider extends ContentProvider {
    /**
     * Static, so values persist across tests in the same JVM; each test sets or removes what it
     * needs before querying.
     */
    static final Map<String, String[]> columns = new HashMap<>();
    static final Map<String, Object[][]> rows = new HashMap<>();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String[] names = columns.get(uri.getPath());
        // An unknown path falls back to _id and _data columns; a path with no rows yields an empty
        // cursor, never null.
        MatrixCursor cursor = new MatrixCursor(names == null ? new String[] { "_id", "_data" } : names);
        if (rows.containsKey(uri.getPath()))
            for (Object[] row : rows.get(uri.getPath()))
                cursor.addRow(row);
        return cursor;
    }

    /**
     * Only query is served; inserts, updates and deletes change nothing.
     */
    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
