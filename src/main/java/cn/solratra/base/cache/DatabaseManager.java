/*
 * Wraps a DatabaseOpenHelper built from a config that has at least one table, and keeps the
 * writable SQLiteDatabase it opens. openDatabase must run before close or getDatabase, because
 * until then the database field is null: getDatabase returns null and close throws
 * NullPointerException.
 */
package cn.solratra.base.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 控制資料庫的類
 * @category Database
 */
public final class DatabaseManager {
	// 工具類別
	private DatabaseOpenHelper helper;

	// 資料庫
	protected SQLiteDatabase database;

	/**
	 * 建構式
	 * @param context
	 * @param databaseHelperConfig
	 */
	public DatabaseManager(final Context context, final DatabaseHelperConfig databaseHelperConfig) {
		if (context == null || databaseHelperConfig == null || databaseHelperConfig.getTables().size() == 0) {
			throw new IllegalArgumentException();
		}
		this.helper = new DatabaseOpenHelper(context, databaseHelperConfig);
	}

	/**
	 * 關閉資料庫
	 */
	public final void close() {
		this.database.close();
	}

	/**
	 * 開啟資料庫
	 */
	public final SQLiteDatabase openDatabase() {
		this.database = this.helper.getWritableDatabase();
		return this.database;
	}
	
	/**
	 * 獲取當前資料庫
	 * @return SQLiteDatabase
	 */
	public final SQLiteDatabase getDatabase(){
		return this.database;
	}
}
