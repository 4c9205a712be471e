package com.talbero.toolbox.shareit;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

import cn.solratra.base.util.Logger;

/**
 * Each media type has its own table; the URI path only decides between collection and single-item
 * matches, while Constants.mode chooses the table.
 */
public class LogsProvider extends ContentProvider {
	private static HashMap projectionMap;

	private LogsDatabaseHelper dbHelper;

	/**
	 * -1 is UriMatcher.NO_MATCH, which the switches send to their default branch.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(-1);

	static {
		// Every collection path matches as 1 and every numeric item path as 2.
		uriMatcher.addURI("com.talbero.toolbox.shareit.ShareitLogs", "logs", 1);
		uriMatcher.addURI("com.talbero.toolbox.shareit.ShareitLogs", "logs/#", 2);
		uriMatcher.addURI("com.talbero.toolbox.shareit.ShareitLogs", "apk", 1);
		uriMatcher.addURI("com.talbero.toolbox.shareit.ShareitLogs", "apk/#", 2);
		uriMatcher
				.addURI("com.talbero.toolbox.shareit.ShareitLogs", "file", 1);
		uriMatcher.addURI("com.talbero.toolbox.shareit.ShareitLogs", "file/#",
				2);
		uriMatcher.addURI("com.talbero.toolbox.shareit.ShareitLogs", "zip", 1);
		uriMatcher.addURI("com.talbero.toolbox.shareit.ShareitLogs", "zip/#",
				2);
		uriMatcher
				.addURI("com.talbero.toolbox.shareit.ShareitLogs", "image", 1);
		uriMatcher.addURI("com.talbero.toolbox.shareit.ShareitLogs",
				"image/#", 2);

		uriMatcher
				.addURI("com.talbero.toolbox.shareit.ShareitLogs", "music", 1);
		uriMatcher.addURI("com.talbero.toolbox.shareit.ShareitLogs",
				"music/#", 2);
		uriMatcher
				.addURI("com.talbero.toolbox.shareit.ShareitLogs", "video", 1);
		uriMatcher.addURI("com.talbero.toolbox.shareit.ShareitLogs",
				"video/#", 2);

		projectionMap = new HashMap();
		projectionMap.put("_id", "_id");
		projectionMap.put("Name", "Name");
		projectionMap.put("path", "path");
		projectionMap.put("size", "size");
		projectionMap.put("result", "result");
		projectionMap.put("Version", "Version");
	}

	/**
	 * Maps a mode number to a table name; unknown modes and 4 both give apk.
	 */
	private static String tableName(int paramInt) {
		String str = null;
		switch (paramInt) {
		default:
			str = "apk";
			break;
		case 1:
			str = "music";
			break;
		case 2:
			str = "image";
			break;
		case 3:
			str = "video";
			break;
		case 4:
			str = "apk";	
			break;
		case 5:
			str = "file";
			break;
		case 6:
			str = "zip";
		}

		return str;
	}

	public int delete(Uri paramUri, String paramString,String[] paramArrayOfString) {
		SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase();
		int i = 0;
		switch (uriMatcher.match(paramUri)) {
		default:
			throw new IllegalArgumentException("Wrong " + paramUri);
		case 1:
			i = localSQLiteDatabase.delete(tableName(Constants.mode),
					paramString, paramArrayOfString);	
			break;
		case 2:
			// An item URI also matches its id.
			paramString = DatabaseUtils.concatenateWhere(paramString, "_id=?");
			paramArrayOfString = DatabaseUtils.appendSelectionArgs(paramArrayOfString, new String[] { paramUri.getLastPathSegment() });
			i = localSQLiteDatabase.delete(tableName(Constants.mode),
					paramString, paramArrayOfString);
		}

		getContext().getContentResolver().notifyChange(paramUri, null);
		Logger.info("LogsProvider", "delete " + i + " items");
		return i;
	}

	public String getType(Uri paramUri) {
		String str = null;
		switch (uriMatcher.match(paramUri)) {
		default:
			throw new IllegalArgumentException("wrong " + paramUri);
		case 1:
			str = "vnd.android.cursor.dir/vnd.uninstall.log";
			break;
		case 2:
			str = "vnd.android.cursor.item/vnd.uninstall.log";
			break;
		}

		return str;
	}

	public Uri insert(Uri paramUri, ContentValues paramContentValues) {
		Logger.debug("LogsProvider", "insert database");
		// Only collection URIs can insert rows.
		if (uriMatcher.match(paramUri) != 1) {
			throw new IllegalArgumentException("wrong " + paramUri);
		}

		ContentValues localObject = null;
		if (paramContentValues != null) {
			// The caller's values are copied before they are checked and inserted.
			localObject = new ContentValues(paramContentValues);
		} else {
			localObject = new ContentValues();
		}

		// Name, size, path, type and Version must all be present; the first one missing is named
		// in the exception.
		if (((ContentValues) localObject).containsKey("Name")) {
			if (((ContentValues) localObject).containsKey("size")) {	
				if (((ContentValues) localObject).containsKey("path")) {
					if (((ContentValues) localObject).containsKey("type")) {
						if (((ContentValues) localObject).containsKey("Version")) {
							SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase();
							long l = localSQLiteDatabase.insertOrThrow(
									tableName(Constants.mode), "Name",localObject);

							Logger.info("LogsProvider", "insert an item: Name="
									+ localObject.getAsString("Name") + " size="
									+ localObject.getAsString("size") + " path="
									+ localObject.getAsString("path"));
							if (l > 0) {
								Uri localUri = ContentUris.withAppendedId(
										LogsContract.logsUri, l);
								getContext().getContentResolver()
										.notifyChange(localUri, null);
								Logger.info("LogsProvider",
										"inserted and the returned rowId is "
												+ l);
								return localUri;
							} else {
								throw new SQLiteException("Insert Error!"+ paramUri);
							}
						} else {
							throw new IllegalArgumentException("fail to insert row becaseVersion is needed:" + paramUri);
						}
					} else {
						throw new IllegalArgumentException("fail to insert row becasetype is needed:" + paramUri);

					}
				} else {
					throw new IllegalArgumentException("fail to insert row becasepath is needed:" + paramUri);
				}
			} else {
				throw new IllegalArgumentException("fail to insert row becasesize is needed:" + paramUri);
			}
		} else {
			throw new IllegalArgumentException("fail to insert row becaseNameis needed:" + paramUri);
		}

	}

	public boolean onCreate() {
		dbHelper = new LogsDatabaseHelper(getContext());
		Logger.info("LogsProvider", "onCreate");
		return true;
	}

	public Cursor query(Uri paramUri, String[] paramArrayOfString,
			String paramString, String[] paramArrayOfString2, String paramString2) {
		SQLiteQueryBuilder localSQLiteQueryBuilder = new SQLiteQueryBuilder();
		// The builder's table and projection map are never used, because the query below goes
		// straight to the database.
		localSQLiteQueryBuilder.setTables(tableName(Constants.mode));
		String str = paramString2;
		switch (uriMatcher.match(paramUri)) {
		default:
			throw new IllegalArgumentException("wrong " + paramUri);
		case 1:
			localSQLiteQueryBuilder.setProjectionMap(projectionMap);
			break;
		case 2:
			localSQLiteQueryBuilder.setProjectionMap(projectionMap);
			paramString = DatabaseUtils.concatenateWhere(paramString, "_id=?");
			paramArrayOfString2 = DatabaseUtils.appendSelectionArgs(paramArrayOfString2, new String[] { paramUri.getLastPathSegment() });
		}

		if (TextUtils.isEmpty(str)) 
			str = "size DESC";
		SQLiteDatabase localSQLiteDatabase = dbHelper.getReadableDatabase();
		Cursor localCursor = localSQLiteDatabase.query(tableName(Constants.mode),
				  paramArrayOfString, paramString, paramArrayOfString2, null, null, str);
		localCursor.setNotificationUri(getContext().getContentResolver(),paramUri);
		Logger.info("LogsProvider", "query " + localCursor.getCount() + " items");
        Logger.info("LogsProvider", "mOpenHelper= " + dbHelper);
		return localCursor;
	}

	public int update(Uri paramUri, ContentValues paramContentValues,String paramString, String[] paramArrayOfString) {
		SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase();
		int i = 0;
		switch (uriMatcher.match(paramUri)) {
		default:
			throw new IllegalArgumentException("Wrong " + paramUri);
		case 1:
			i = localSQLiteDatabase.update(tableName(Constants.mode),
					paramContentValues, paramString, paramArrayOfString);
			break;
		case 2:
			paramString = DatabaseUtils.concatenateWhere(paramString, "_id=?");
			paramArrayOfString = DatabaseUtils.appendSelectionArgs(paramArrayOfString, new String[] { paramUri.getLastPathSegment() });
			i= localSQLiteDatabase.update(tableName(Constants.mode),
					paramContentValues, paramString, paramArrayOfString);
		}

		getContext().getContentResolver().notifyChange(paramUri, null);
		// A null paramContentValues reaches this line and throws here.
		Logger.info("LogsProvider", "update items: Name="
				+ paramContentValues.getAsString("Name") + " size="
				+ paramContentValues.getAsString("size"));
		return i;
	}
}
