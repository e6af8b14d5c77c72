/*
 * Wraps one SQLite database, reached through DataBaseHelper, that holds the app's settings,
 * favourites and recordings, and shares a single SQLiteDatabase handle in mDb. Callers call
 * createDatabase, then open, before any query, and close when done, since every query method uses
 * mDb. getsetting reads the settings row, runs each upgrade newer than the stored version, reopens
 * the database and copies values into Globalvar. Most writes to tbl_setting use "1=1", so they
 * change every row there. Favourite edits are steered by Globalvar.edit_favour_pkey, where -1
 * means a new row.
 */
package com.jalnoto.radio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;

public class DataAdapter {

	protected static final String TAG = "DataAdapter";

	private final Context mContext;
	private SQLiteDatabase mDb;
	private DataBaseHelper mDbHelper;

	public DataAdapter(Context context) {
		this.mContext = context;
		mDbHelper = new DataBaseHelper(mContext);
	}

	/**
	 * An IOException from the helper becomes an Error, not an SQLException, so callers catching
	 * SQLException do not catch it; returns this so calls can be chained.
	 */
	public DataAdapter createDatabase() throws SQLException {
		try {
			mDbHelper.createDataBase();
		} catch (IOException mIOException) {
			Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	/**
	 * The helper is opened and closed before a handle is taken; only the exact, case-sensitive
	 * "write" gives a writable handle, any other text a readable one, and a null type throws
	 * NullPointerException.
	 */
	public DataAdapter open(String type) throws SQLException {
		try {
			mDbHelper.openDataBase();
			mDbHelper.close();
			if (type.equals("write")) {
				mDb = mDbHelper.getWritableDatabase();
			} else {
				mDb = mDbHelper.getReadableDatabase();
			}
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * Any failure, such as the table already existing, is logged at debug level and swallowed, so
	 * running this again leaves the schema as it is.
	 */
	public void update_20() {
		try {
			try {
				String sql = "CREATE TABLE tbl_favour (title TEXT, url TEXT,desc TEXT, pic TEXT, is_default NUMERIC, server_pkey NUMERIC, pkey INTEGER PRIMARY KEY); ";
				mDb.execSQL(sql);

			} catch (Exception e) {
				Log.d(TAG, "upgrade 20 error=" + e.toString());
			} 

		} catch (SQLException mSQLException) {
			Log.e(TAG, "upgrade1 >>" + mSQLException.toString());
			throw mSQLException;
		}
	}

	public void update_21() {
		try {
			try {
				String sql = "CREATE TABLE tbl_record (title TEXT, pic TEXT, path TEXT, pkey INTEGER PRIMARY KEY, date TEXT, duration INTEGER, size INTEGER);";
				mDb.execSQL(sql);

			} catch (Exception e) {
				Log.d(TAG, "upgrade 21 error=" + e.toString());
			} 

		} catch (SQLException mSQLException) {
			Log.e(TAG, "upgrade1 >>" + mSQLException.toString());
			throw mSQLException;
		}
	}
	
	/**
	 * Loads the asset text into Globalvar.JSON_string and writes it, with version 25, to every
	 * settings row.
	 */
	public void update_25() {
		try {
			
			Globalvar.JSON_string = GlobalFunction.loadAssetTextAsString(mContext, "d");
			
			ContentValues args = new ContentValues();
			args.put("json", Globalvar.JSON_string);
			args.put("version", 25);
			mDb.update("tbl_setting",
					args,
					"1=1", null);
			

		} catch (SQLException mSQLException) {
			Log.e(TAG, "upgrade 22 >>" + mSQLException.toString());
			throw mSQLException;
		}
	}

	/**
	 * If update throws, the exception is swallowed and Globalvar.version keeps its old value,
	 * because the assignment is skipped.
	 */
	public void update_version(int version) {
		try {
			ContentValues args = new ContentValues();
			args.put("version",version);
				mDb.update("tbl_setting",
					args,
					"1=1", null);
			Globalvar.version = version;
		}
		catch (Exception e)
		{
			
		}
	}

	/**
	 * Writes the current Globalvar.JSON_string into the json column of every settings row;
	 * failures are ignored.
	 */
	public void putjson() {
		try {
			
			
			ContentValues args = new ContentValues();
			args.put("json", Globalvar.JSON_string);
			mDb.update("tbl_setting",
					args,
					"1=1", null);
			
		}
		catch (Exception e)
		{
		
		}
	}
	
	/**
	 * Only the first settings row is read; on an empty table Globalvar.JSON_string is left
	 * unchanged.
	 */
	public void getjson() {
		try {
			
			Cursor mCursor = mDb.rawQuery(
					"SELECT * FROM tbl_setting",
					null);

			if (mCursor.moveToFirst()) {
				Globalvar.JSON_string = mCursor.getString(mCursor
						.getColumnIndex("json"));
				
			}
			mCursor.close();
			
			

		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
	}
	
	
	/**
	 * True when any favourite has server_pkey equal to the channel key, which is concatenated into
	 * the SQL text.
	 */
	public boolean get_default(Channel channel) {
		String sql = "Select * from tbl_favour where server_pkey =" + channel.pkey;
		Cursor mCursor = mDb.rawQuery(sql, null);
		boolean found = mCursor.moveToNext();
		mCursor.close();
		return found;
	}
	
	public long addnew(String table, ContentValues args) {
		try {
			return mDb.insert(table,
					null,
					args);
		} catch (SQLException e) {
			throw e;
		}
	}
	
	/**
	 * The URL is stored as Base64 of its default-charset bytes and is_default is 1; returns the
	 * new row id, or -1 when insert fails.
	 */
	public long save_default(Channel channel) {
		try {
			
			byte[] data = Base64.encode(channel.url.getBytes(), Base64.DEFAULT);
			String base64 = new String(data);
			
			ContentValues args = new ContentValues();
			args.put("title", channel.title);
			args.put("desc", channel.desc);
			args.put("pic", channel.pic);
			args.put("server_pkey", channel.pkey);
			args.put("url", base64);
			args.put("is_default", 1);
			return mDb.insert("tbl_favour",
					null,
					args);
		} catch (SQLException e) {
			throw e;
		}
	}

	public void remove_fav_default(int pkey) {
		String where = "pkey=" + pkey;
		deleterecord("tbl_favour", where);
	}

	/**
	 * With edit_favour_pkey 7 this updates row pkey=7 and returns the rows changed, 1 or 0; with
	 * -1 it inserts and returns the new row id. desc and pic are blanked and is_default is 0.
	 */
	public long save(String title, String url) {
		try {
			ContentValues args = new ContentValues();
			args.put("title", title);
			args.put("url", url);
			args.put("desc", "");
			args.put("pic", "");
			args.put("is_default", 0);
			if (Globalvar.edit_favour_pkey != -1) {
				return mDb.update("tbl_favour", args,
						"pkey=" + Globalvar.edit_favour_pkey, null);
			} else {
				return mDb.insert("tbl_favour",
						null,
						args);
			}

		} catch (SQLException e) {
			throw e;
		}
	}

	/**
	 * Same fields as save, but the key is bound as a parameter instead of read from Globalvar.
	 */
	public long edit(String pkey, String title, String url) {
		try {
			ContentValues args = new ContentValues();
			args.put("title", title);
			args.put("url", url);
			args.put("desc", "");
			args.put("pic", "");
			args.put("is_default", 0);

			return mDb.update("tbl_favour", args, "pkey=?", new String[] { pkey });

		} catch (SQLException e) {
			throw e;
		}
	}

	/**
	 * Newest recordings first by pkey; the caller owns the cursor and must close it.
	 */
	public Cursor getall() {
		try {
			Cursor mCursor = mDb.rawQuery("SELECT * FROM tbl_record order by pkey desc", null);
			return mCursor;
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
	}
	
	/**
	 * Copies title and url of the favourite being edited into Globalvar and returns the cursor on
	 * its first row; a missing column is ignored.
	 */
	public Cursor get_favour_record() {
		String sql = "SELECT * FROM tbl_favour where pkey=" + Globalvar.edit_favour_pkey;
		
		try {
			Cursor mCursor = mDb.rawQuery(sql, null);
			if (mCursor.moveToFirst()) {

				try {
					Globalvar.edit_favour_title = mCursor.getString(mCursor.getColumnIndex("title"));
					Globalvar.edit_favour_url = mCursor.getString(mCursor.getColumnIndex("url"));
				} catch (Exception e) {
				}
			}
			
			return mCursor;
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
	}

	public Cursor getsetting() {
		try {

			Cursor mCursor = mDb.rawQuery(
					"SELECT * FROM tbl_setting",
					null);

			if (mCursor.moveToFirst()) {

				// If the version column cannot be read, version stays 0 and every upgrade below
				// runs.
				Integer version = 0;
				try {
					version = mCursor.getInt(mCursor.getColumnIndex("version"));
				} catch (Exception e) {
				}

				// Apply pending schema upgrades, then reopen and re-read the settings row
				boolean is_update = false;

				// Each step tests the version read at the start, so version 0 runs 20, 21 and 25
				// in order, while stored 21 runs only the 25 step and ends at 25.
				if (version < 20) {
					update_20();
					update_version(20);
					is_update = true;
				}
				if (version < 21) {
					update_21();
					update_version(21);
					is_update = true;
				}
				
				if (version < 25) {
					update_25();
					update_version(25);
					is_update = true;
				}
				
				// The old cursor is closed before the database is reopened writable and requeried,
				// so the returned cursor shows the upgraded row.
				if (is_update == true) {
					mCursor.close();
					mDb.close();
					mDb = mDbHelper.getWritableDatabase();

					mCursor = mDb.rawQuery("SELECT * FROM tbl_setting", null);
				}
			}

			// On an empty table the Globalvar values keep their previous values; the cursor stays
			// open for the caller.
			if (mCursor.moveToFirst()) {
				Globalvar.ad_time = mCursor.getInt(mCursor
						.getColumnIndex("exec_time"));
				Globalvar.version = mCursor.getInt(mCursor
						.getColumnIndex("version"));
				Globalvar.JSON_string = mCursor.getString(mCursor
						.getColumnIndex("json"));
			}
			return mCursor;
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
	}

	/**
	 * Runs caller-built SQL as given; the caller closes the cursor.
	 */
	public Cursor getrecord(String sql) {
		try {
			Cursor mCursor = mDb.rawQuery(sql, null);
			return mCursor;
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
	}
	
	/**
	 * True when at least one row was deleted; where is raw SQL text with no bound arguments.
	 */
	public boolean deleterecord(String table, String where) {
		try {

			return mDb.delete(table, where, null) > 0;
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
	}

	/**
	 * Sets terms to 1 in every settings row and returns the number of rows changed.
	 */
	public long agree() {
		try {

			ContentValues args = new ContentValues();
			args.put("terms", 1);

			return mDb.update("tbl_setting",
					args,
					"1=1", null);

		} catch (SQLException mSQLException) {

			throw mSQLException;
		}
	}

	/**
	 * Booleans are stored as 1 for true and 2 for false; sound_format 1 stores "wav" and any other
	 * value "3gp", while a null sound_format throws on unboxing.
	 */
	public long save_service(String sdcardpath, boolean service_start,
			boolean notification, int delete3days, boolean savetosdcard,
			Integer sound_format,Integer audio_source, Integer audio_speed) {
		try {

			ContentValues args = new ContentValues();
			args.put("sdcardpath", sdcardpath);

			if (service_start == true) {
				args.put("service_start", 1);
			} else {
				args.put("service_start", 2);
			}

			if (notification == true) {
				args.put("notifcation", 1);
			} else {
				args.put("notifcation", 2);
			}

			args.put("delete3days", delete3days);

			if (savetosdcard == true) {
				args.put("savetosdcard", 1);
			} else {
				args.put("savetosdcard", 2);
			}
			
			if (sound_format == 1)
			{
				args.put("sound_format", "wav");
			}
			else
			{
				args.put("sound_format", "3gp");
			}
			
			args.put("audio_source", audio_source);
			args.put("audio_speed", audio_speed);
			
			return mDb.update("tbl_setting",
					args,
					"1=1", null);

		} catch (SQLException mSQLException) {

			throw mSQLException;
		}
	}

	/**
	 * Returns true once insert returns without throwing; the row id it returns is not checked.
	 */
	public boolean SaveEmployee(String Name, String Email) {
		try {
			ContentValues args = new ContentValues();
			args.put("Name", Name);
			args.put("Email", Email);

			mDb.insert("Employees", null, args);

			return true;

		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * set is pasted in as assignment text, so "a=1" gives UPDATE Z_SETTING SET a=1 WHERE Z_PK='1'.
	 */
	public void UpdateSetting(String set) {
		try {
			String sql = "UPDATE Z_SETTING SET " + set + " WHERE Z_PK='1'";
			mDb.execSQL(sql);
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
	}

	/**
	 * Returns the number of rows changed; where is raw SQL with no bound arguments.
	 */
	public long updaterow(String table, String where, ContentValues args) {
		try {
			return mDb.update(table,
					args,
					where, null);
		} catch (SQLException mSQLException) {

			throw mSQLException;
		}
	}

}
