/*
 * Opens the SQLite file log.db at schema version 1. It creates seven tables with identical
 * columns: logs, plus one table each for apk, image, music, file, zip and video entries. Any
 * upgrade drops all seven tables and creates them again, so every stored row is lost.
 */
package com.talbero.toolbox.shareit;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.solratra.base.util.Logger;

final class LogsDatabaseHelper extends SQLiteOpenHelper
{

    LogsDatabaseHelper(Context context)
    {
        // A null factory uses the default cursors. Raising the version above 1 makes the next open
        // call onUpgrade.
        super(context, "log.db", null, 1);
    }

    public final void onCreate(SQLiteDatabase sqlitedatabase)
    {
        // Each table has the same schema: an integer key, plus name, size, path, result, version
        // and type.
        sqlitedatabase.execSQL("CREATE TABLE logs (_id INTEGER PRIMARY KEY,Name TEXT,size INTEGER,path TEXT,result TEXT,Version TEXT,type TEXT);");
        sqlitedatabase.execSQL("CREATE TABLE apk (_id INTEGER PRIMARY KEY,Name TEXT,size INTEGER,path TEXT,result TEXT,Version TEXT,type TEXT);");
        sqlitedatabase.execSQL("CREATE TABLE image (_id INTEGER PRIMARY KEY,Name TEXT,size INTEGER,path TEXT,result TEXT,Version TEXT,type TEXT);");
        sqlitedatabase.execSQL("CREATE TABLE music (_id INTEGER PRIMARY KEY,Name TEXT,size INTEGER,path TEXT,result TEXT,Version TEXT,type TEXT);");
        sqlitedatabase.execSQL("CREATE TABLE file (_id INTEGER PRIMARY KEY,Name TEXT,size INTEGER,path TEXT,result TEXT,Version TEXT,type TEXT);");
        sqlitedatabase.execSQL("CREATE TABLE zip (_id INTEGER PRIMARY KEY,Name TEXT,size INTEGER,path TEXT,result TEXT,Version TEXT,type TEXT);");
        sqlitedatabase.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY,Name TEXT,size INTEGER,path TEXT,result TEXT,Version TEXT,type TEXT);");
        Logger.i("LogsProvider", "create database");
    }

    /**
     * The old and new version numbers are ignored. Every upgrade rebuilds from scratch.
     */
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j)
    {
        // DROP TABLE IF EXISTS lets the loop run even when a table is absent. The list must match
        // the tables created in onCreate.
        for (String table : new String[] { "logs", "apk", "image", "music", "file", "zip", "video" })
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(sqlitedatabase);
    }
}
