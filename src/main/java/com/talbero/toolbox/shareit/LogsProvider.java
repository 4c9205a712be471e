/*
 * Content provider over a SQLite log database that has one table per content kind. Every URI path
 * (logs, apk, file, zip, image, music, video) matches code 1 for a whole table or code 2 for one
 * row by id. The path does not pick the table: each operation uses tableName(Constants.mode), so
 * the same URI reaches a different table whenever that static value changes. Item URIs add an _id
 * condition, and delete, update and insert notify observers.
 */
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

public class LogsProvider extends ContentProvider {
	/**
	 * Maps each exposed column name to itself.
	 */
	private static HashMap projectionMap;

	private LogsDatabaseHelper dbHelper;

	/**
	 * Match codes: 1 means a collection URI, and 2 means a single row whose id is the last path
	 * segment. Any other URI returns NO_MATCH, and each operation throws IllegalArgumentException
	 * for it.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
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
	 * Maps a mode number to a table: 1 is music, 2 image, 3 video, 4 apk, 5 file and 6 zip. Every
	 * other value, including 0 and negatives, falls to apk.
	 */
	private static String tableName(int mode) {
		String table = null;
		switch (mode) {
		default:
			table = "apk";
			break;
		case 1:
			table = "music";
			break;
		case 2:
			table = "image";
			break;
		case 3:
			table = "video";
			break;
		case 4:
			table = "apk";	
			break;
		case 5:
			table = "file";
			break;
		case 6:
			table = "zip";
		}

		return table;
	}

	/**
	 * Code 1 deletes the rows matching the caller's selection in the current mode's table; with a
	 * null selection, SQLite deletes every row.
	 */
	public int delete(Uri uri, String selection,String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;
		switch (uriMatcher.match(uri)) {
		default:
			throw new IllegalArgumentException("Wrong " + uri);
		case 1:
			count = db.delete(tableName(Constants.mode),
					selection, selectionArgs);	
			break;
		case 2:
			// An item URI also matches its id.
			selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
			// The id is appended after any caller arguments, so it binds to the ? added last. For
			// .../image/7 with selection Name=?, the where clause becomes (Name=?) AND (_id=?)
			// with arguments [name, 7].
			selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { uri.getLastPathSegment() });
			count = db.delete(tableName(Constants.mode),
					selection, selectionArgs);
		}

		// Observers of the exact URI passed in are notified even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		Logger.info("LogsProvider", "delete " + count + " items");
		return count;
	}

	/**
	 * Returns the dir type for code 1 and the item type for code 2, with the same pair for every
	 * path.
	 */
	public String getType(Uri uri) {
		String type = null;
		switch (uriMatcher.match(uri)) {
		default:
			throw new IllegalArgumentException("wrong " + uri);
		case 1:
			type = "vnd.android.cursor.dir/vnd.uninstall.log";
			break;
		case 2:
			type = "vnd.android.cursor.item/vnd.uninstall.log";
			break;
		}

		return type;
	}

	/**
	 * Only collection URIs accept inserts. The caller's values are copied, then five keys must be
	 * present, checked in the order Name, size, path, type, Version. The first missing key is
	 * named in the exception and nothing is written.
	 */
	public Uri insert(Uri uri, ContentValues initialValues) {
		Logger.debug("LogsProvider", "insert database");
		if (uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException("wrong " + uri);
		}

		ContentValues values = null;
		if (initialValues != null) {
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}

		if (values.containsKey("Name")) {
			if (values.containsKey("size")) {	
				if (values.containsKey("path")) {
					if (values.containsKey("type")) {
						if (values.containsKey("Version")) {
							SQLiteDatabase db = dbHelper.getWritableDatabase();
							// insertOrThrow raises SQLException on a failed insert rather than
							// returning -1; Name is the null-column hack for an empty row.
							long rowId = db.insertOrThrow(
									tableName(Constants.mode), "Name",values);

							Logger.info("LogsProvider", "insert an item: Name="
									+ values.getAsString("Name") + " size="
									+ values.getAsString("size") + " path="
									+ values.getAsString("path"));
							if (rowId > 0) {
								// The returned URI is built on LogsContract.logsUri, not on the
								// URI passed in, and that built URI is the one notified.
								Uri itemUri = ContentUris.withAppendedId(
										LogsContract.logsUri, rowId);
								getContext().getContentResolver()
										.notifyChange(itemUri, null);
								Logger.info("LogsProvider",
										"inserted and the returned rowId is "
												+ rowId);
								return itemUri;
							} else {
								throw new SQLiteException("Insert Error!"+ uri);
							}
						} else {
							throw new IllegalArgumentException("fail to insert row becaseVersion is needed:" + uri);
						}
					} else {
						throw new IllegalArgumentException("fail to insert row becasetype is needed:" + uri);

					}
				} else {
					throw new IllegalArgumentException("fail to insert row becasepath is needed:" + uri);
				}
			} else {
				throw new IllegalArgumentException("fail to insert row becasesize is needed:" + uri);
			}
		} else {
			throw new IllegalArgumentException("fail to insert row becaseNameis needed:" + uri);
		}

	}

	public boolean onCreate() {
		dbHelper = new LogsDatabaseHelper(getContext());
		Logger.info("LogsProvider", "onCreate");
		// Returning true reports the provider as loaded.
		return true;
	}

	public Cursor query(Uri uri, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(tableName(Constants.mode));
		String orderBy = sortOrder;
		switch (uriMatcher.match(uri)) {
		default:
			throw new IllegalArgumentException("wrong " + uri);
		case 1:
			builder.setProjectionMap(projectionMap);
			break;
		case 2:
			builder.setProjectionMap(projectionMap);
			selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
			selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { uri.getLastPathSegment() });
		}

		// Without a sort order, rows come largest size first.
		if (TextUtils.isEmpty(orderBy)) 
			orderBy = "size DESC";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(tableName(Constants.mode),
				  projection, selection, selectionArgs, null, null, orderBy);
		// The cursor watches the requested URI, so a notifyChange on that URI from delete or
		// update tells cursor holders to requery.
		cursor.setNotificationUri(getContext().getContentResolver(),uri);
		Logger.info("LogsProvider", "query " + cursor.getCount() + " items");
        Logger.info("LogsProvider", "mOpenHelper= " + dbHelper);
		return cursor;
	}

	/**
	 * Code 1 updates every row matching the selection, and code 2 adds the _id condition the same
	 * way delete does. Returns the number of rows changed.
	 */
	public int update(Uri uri, ContentValues values,String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;
		switch (uriMatcher.match(uri)) {
		default:
			throw new IllegalArgumentException("Wrong " + uri);
		case 1:
			count = db.update(tableName(Constants.mode),
					values, selection, selectionArgs);
			break;
		case 2:
			selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
			selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { uri.getLastPathSegment() });
			count= db.update(tableName(Constants.mode),
					values, selection, selectionArgs);
		}

		getContext().getContentResolver().notifyChange(uri, null);
		// Null values reach this line and throw here.
		Logger.info("LogsProvider", "update items: Name="
				+ values.getAsString("Name") + " size="
				+ values.getAsString("size"));
		return count;
	}
}
