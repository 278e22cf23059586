/*
 * Wraps SQLiteOpenHelper with generic query, insert, update and delete calls over one database
 * file at schema version 1, leaving table creation and upgrade to subclasses. Each call fetches
 * the readable or writable database into the public database field. query also keeps its cursor in
 * the public cursor field, so close() can release whatever the last call left open. Callers must
 * finish reading a cursor before calling close().
 */
package com.dalbevan.riding.activity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class AbstractDatabaseHelper extends SQLiteOpenHelper {

	private static final String dataBaseName = "abcdefg.db";
	private static final int version = 1;
	public SQLiteDatabase database;
	public Cursor cursor;

	public AbstractDatabaseHelper(Context context) {
		super(context, dataBaseName, null, version);
	}

	public Cursor query(String table, String selection, String[] selectionArgs, String limit) {
		// Passing null as the column list returns every column. A null limit returns all matching
		// rows.
		database = getReadableDatabase();
		cursor = database.query(table, null, selection, selectionArgs, null,
				null, null, limit);
		return cursor;
	}
	
	public long insert(String table,ContentValues values){
		database=getWritableDatabase();
		long id=database.insert(table, null, values);
		return id;
	}
	
	public int update(String table,ContentValues values,String whereClause,String[] whereArgs){
		database=getWritableDatabase();
		int row=database.update(table, values, whereClause, whereArgs);
		return row;
	}
	
	public int delete(String table,String whereClause,String[] whereArgs){
		database=getWritableDatabase();
		int row=database.delete(table, whereClause, whereArgs);
		return row;
	}
	
	@Override
	public void close(){
		// The cursor is closed before the database. Both fields are set to null, so a second
		// close() does nothing, and the next call reopens the database through getReadableDatabase
		// or getWritableDatabase.
		if(cursor!=null&&!cursor.isClosed()){
			cursor.close();
			cursor=null;
		}
		if(database!=null&&database.isOpen()){
			database.close();
			database = null;
		}
	}
}
