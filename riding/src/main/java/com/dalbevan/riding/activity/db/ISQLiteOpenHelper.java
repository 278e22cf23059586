/*
 * A generic contract for a table helper over entity type E. It covers schema creation and upgrade,
 * a filtered query, and single and list forms of insert, update and delete, returning row ids or
 * affected-row counts.
 */
package com.dalbevan.riding.activity.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public interface ISQLiteOpenHelper<E> {
	public void onCreate(SQLiteDatabase db);

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	public ArrayList<E> query(String selection, String[] selectionArgs);

	public long insert(E entity);

	public long insert(ArrayList<E> entitys);

	public int update(E entity);

	public int update(ArrayList<E> entitys);

	public int delete(E entity);

	public int delete(ArrayList<E> entitys);
}
