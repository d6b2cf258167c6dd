package com.syvono.lakshyaexamspreparations.ComputerOnline;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * The downloaded quiz: database "SQLiteDB", table "sample", which the quiz and result screens also
 * open and update directly by rowid.
 */
public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context) {
		// Version 1 with an empty onUpgrade, so the schema that onCreate writes is the one every
		// install keeps.
		super(context, "SQLiteDB", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// insert never fills result, so it stays null until a screen updates the row. Every column
		// is TEXT, so ids and answers compare as strings.
		db.execSQL("CREATE TABLE sample (id TEXT, name TEXT, question TEXT, option1 TEXT, option2 TEXT,"
				+ " option3 TEXT, option4 TEXT, option5 TEXT, answer TEXT, result TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Creates the table when it is missing.
	 */
	public void createDataBase() throws IOException {
		// The first open runs onCreate to create the table. Later calls only open the existing
		// file.
		getWritableDatabase();
	}

	/**
	 * Deleting every row lets the next insert take rowid 1 again, where the quiz screens start.
	 */
	public void deleteAll() {
		getWritableDatabase().delete("sample", null, null);
	}

	public void insert(String id, String name, String question, String option1, String option2,
			String option3, String option4, String option5, String answer) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		values.put("question", question);
		values.put("option1", option1);
		values.put("option2", option2);
		values.put("option3", option3);
		values.put("option4", option4);
		values.put("option5", option5);
		values.put("answer", answer);
		// Rows take rowids 1, 2, 3 in insert order, which is the order the screens step through.
		getWritableDatabase().insert("sample", null, values);
	}
}
