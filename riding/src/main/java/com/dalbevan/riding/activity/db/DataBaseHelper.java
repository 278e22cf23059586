/*
 * Stores finished rides in a single "recoder" table, mapping RidingRecoder fields to text columns
 * and back. onCreate builds the table the first time the database is opened. query reads matching
 * rows into a list and closes the cursor and database before returning. insert writes one ride,
 * and delete removes rows by start time. Numeric fields are stored as strings and parsed back on
 * read.
 */
package com.dalbevan.riding.activity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalbevan.riding.activity.riding.RidingRecoder;

import java.util.ArrayList;

public class DataBaseHelper extends AbstractDatabaseHelper {

	public static final String TABLE_NAME = "recoder";

	public DataBaseHelper(Context context) {
		super(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer("create table " + TABLE_NAME + " ( ");
		// As an INTEGER PRIMARY KEY, _id becomes the SQLite rowid that insert returns. Every other
		// column is TEXT, including the numbers.
		sql.append(" _id INTEGER PRIMARY KEY , ");
		sql.append(" mileage TEXT , ");
		sql.append(" maxSpeed TEXT , ");
		sql.append(" starTime TEXT , ");
		sql.append(" endTime TEXT , ");
		sql.append(" time TEXT , ");
		// filePath holds recodeID, the base name of the ride's .txt and .zip files.
		sql.append(" filePath TEXT  ");
		sql.append(" );");
		db.execSQL(sql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ArrayList<RidingRecoder> query(String selection, String[] selectionArgs) {
		ArrayList<RidingRecoder> dataList = new ArrayList<RidingRecoder>();
		// A null selection, as the upload service passes, reads the whole table.
		cursor = query(TABLE_NAME, selection, selectionArgs, null);
		while (cursor.moveToNext()) {
			RidingRecoder recoder = new RidingRecoder();
			recoder.endTime = cursor.getString(cursor.getColumnIndex("endTime"));
			recoder.starTime = cursor.getString(cursor.getColumnIndex("starTime"));
			recoder.recodeID = cursor.getString(cursor.getColumnIndex("filePath"));
			// Values come back as text, for example "12.5" for mileage or "3600" for time, and are
			// parsed. A non-numeric string throws NumberFormatException out of this loop.
			recoder.mileage = Double.valueOf(cursor.getString(cursor.getColumnIndex("mileage")));
			recoder.time = Long.valueOf(cursor.getString(cursor.getColumnIndex("time")));
			recoder.maxSpeed = Double.valueOf(cursor.getString(cursor.getColumnIndex("maxSpeed")));
			dataList.add(recoder);
		}
		// Closes both cursor and database, so the caller gets a list that no longer depends on
		// them.
		close();
		return dataList;
	}

	public long insert(RidingRecoder recoder) {
		ContentValues cv = new ContentValues();
		cv.put("endTime", recoder.endTime);
		cv.put("starTime", recoder.starTime);
		cv.put("filePath", recoder.recodeID);
		// Concatenating with "" turns the double or long into text, for example 12.5 becomes
		// "12.5". This matches the TEXT columns and the parsing in query.
		cv.put("mileage", "" + recoder.mileage);
		cv.put("time", "" + recoder.time);
		cv.put("maxSpeed", "" + recoder.maxSpeed);
		return insert(TABLE_NAME, cv);
	}

	public int delete(RidingRecoder recoder) {
		// Every row with the same starTime string is removed, so two rides that share a start time
		// would both go.
		String where = "starTime=?";
		String[] whereArgs = { recoder.starTime };
		return delete(TABLE_NAME, where, whereArgs);
	}

}
