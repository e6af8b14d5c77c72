package com.jalnoto.radio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * Opens the app's local database, creating it with its base schema on first use. Later tables
 * (tbl_favour, tbl_record) and the bundled channel list come from DataAdapter's upgrades, which
 * run while tbl_setting's version is below 25.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "radio.db";
	/**
	 * The tbl_setting row starts at version 0, which makes every DataAdapter upgrade run on first
	 * use.
	 */
	private static final String[] SCHEMA = {
			"CREATE TABLE tbl_setting (json TEXT, version INTEGER, exec_time INTEGER, terms INTEGER,"
					+ " sdcardpath TEXT, service_start INTEGER, notifcation INTEGER, delete3days INTEGER,"
					+ " savetosdcard INTEGER, sound_format TEXT, audio_source INTEGER, audio_speed INTEGER)",
			"INSERT INTO tbl_setting (version, exec_time, terms) VALUES (0, 0, 0)",
			"CREATE TABLE Employees (Name TEXT, Email TEXT)",
			"CREATE TABLE Z_SETTING (Z_PK INTEGER PRIMARY KEY)",
			"INSERT INTO Z_SETTING (Z_PK) VALUES (1)" };

	private final Context mContext;
	private SQLiteDatabase mDataBase;

	public DataBaseHelper(Context context) {
		// Raising this version would only call the empty onUpgrade; schema changes go through
		// DataAdapter's upgrades.
		super(context, DB_NAME, null, 1);
		this.mContext = context;
	}

	/**
	 * Creates the database with its schema when it does not exist yet.
	 */
	public void createDataBase() throws IOException {
		// Called for its side effect: SQLiteOpenHelper runs onCreate when the file is missing.
		getWritableDatabase();
	}

	public void openDataBase() throws SQLException {
		// Needs createDataBase first: without OPEN_CREATE a missing file makes this throw.
		mDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (mDataBase != null)
			mDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String sql : SCHEMA) {
			db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
