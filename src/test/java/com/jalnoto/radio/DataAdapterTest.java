/*
 * Exercises DataAdapter against a fresh Robolectric database. firstUse resets the version, JSON
 * and edit-key globals, creates the database, opens it for writing and reads the setting row once.
 * After that the version is 25 and JSON_string holds asset d, as firstUseRunsUpgrades checks. Each
 * case then writes through DataAdapter and checks the rows, the channel list that JSONtoList
 * builds, or the edit globals. The globals are static, so they are reset here to keep one case's
 * edit key or version from reaching the next.
 */
package com.jalnoto.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.igears.dominicanradio.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataAdapterTest {

	private Context context;
	private DataAdapter da;

	@Before
	public void firstUse() {
		context = RuntimeEnvironment.getApplication();
		Globalvar.version = 0;
		Globalvar.JSON_string = "";
		Globalvar.edit_favour_pkey = -1;
		// createDatabase and open both return the adapter, so the calls chain; "write" is the mode
		// handed to open.
		da = new DataAdapter(context).createDatabase().open("write");
		// Only the reading of the row is needed, so the returned cursor is closed at once.
		da.getsetting().close();
	}

	@Test
	public void firstUseRunsUpgrades() {
		assertEquals(25, Globalvar.version);
		// The stored JSON equals the bundled asset text exactly, so the server part of the list
		// comes from that file.
		assertEquals(GlobalFunction.loadAssetTextAsString(context, "d"), Globalvar.JSON_string);
		assertEquals(0, da.getrecord("SELECT * FROM tbl_favour").getCount());
		assertEquals(0, da.getrecord("SELECT * FROM tbl_record").getCount());
	}

	@Test
	public void favouritesComeFirstThenServerList() {
		Channel server = new Channel();
		server.pkey = 2;
		server.title = "Radio Dos";
		server.desc = "";
		server.pic = "";
		server.url = "http://radio-dos.invalid/live";
		da.save_default(server);
		da.save("My station", "http://mine.invalid/stream");
		da.save("   ", "http://blank.invalid/stream");

		GlobalFunction.JSONtoList(context, da);

		// Favourites come first, newest first: the blank "   " title is shown as the unknown-title
		// string, then My station, then the saved default Radio Dos. The three server-list
		// channels follow, so Radio Dos appears twice.
		String[] titles = { context.getString(R.string.unknown_title), "My station", "Radio Dos",
				"Radio Uno", "Radio Dos", "Radio Cuatro" };
		assertEquals(titles.length, Globalvar.channel_list.size());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], Globalvar.channel_list.get(i).title);
		}
		// Index 2 is the default saved from the server channel, so it is both favourite and
		// default and keeps the server url.
		Channel favourite = Globalvar.channel_list.get(2);
		assertTrue(favourite.is_favour && favourite.is_default);
		assertEquals(server.url, favourite.url);
		// Index 3 comes from the server list, not from tbl_favour.
		assertFalse(Globalvar.channel_list.get(3).is_favour);
	}

	@Test
	public void editFavourite() {
		// With the edit key set to an existing row, the next save is expected to change that row
		// and return 1 instead of adding a new one.
		Globalvar.edit_favour_pkey = (int) da.save("Old", "http://old.invalid/");
		assertEquals(1, da.save("New", "http://new.invalid/"));
		// get_favour_record fills edit_favour_title and edit_favour_url from the row at
		// edit_favour_pkey; the cursor itself is not needed.
		da.get_favour_record().close();
		assertEquals("New", Globalvar.edit_favour_title);
		assertEquals("http://new.invalid/", Globalvar.edit_favour_url);
		// edit takes the row key as text.
		assertEquals(1, da.edit(String.valueOf(Globalvar.edit_favour_pkey), "Edited", "http://e.invalid/"));
		da.get_favour_record().close();
		assertEquals("Edited", Globalvar.edit_favour_title);
	}

	@Test
	public void defaultFavouriteFoundAndRemoved() {
		Channel server = new Channel();
		server.pkey = 4;
		server.url = "http://radio-cuatro.invalid/live";
		Channel other = new Channel();
		other.pkey = 1;
		int pkey = (int) da.save_default(server);
		// other, with pkey 1 and no url, has no saved default.
		assertTrue(da.get_default(server));
		assertFalse(da.get_default(other));
		// remove_fav_default takes the row key that save_default returned, not the channel's pkey
		// of 4.
		da.remove_fav_default(pkey);
		assertFalse(da.get_default(server));
	}

	@Test
	public void recordingsNewestFirstAndDeleted() {
		// addnew returns the new row's key, which the delete clause below uses.
		long first = da.addnew("tbl_record", recording("First"));
		da.addnew("tbl_record", recording("Second"));
		// getall lists tbl_record newest first, so Second comes before First.
		Cursor all = da.getall();
		assertTrue(all.moveToFirst());
		assertEquals("Second", GlobalFunction.GetColumnValue(all, "title"));
		assertTrue(all.moveToNext());
		assertEquals("First", GlobalFunction.GetColumnValue(all, "title"));
		all.close();
		// The where clause is built as pkey=<key>; true means the row was deleted.
		assertTrue(da.deleterecord("tbl_record", "pkey=" + first));
		assertEquals(1, da.getall().getCount());
	}

	@Test
	public void settingsWrites() {
		// Flags are stored as 1 and 2 rather than 1 and 0: this call yields service_start 1,
		// notifcation 2 and format wav, while terms stays 0.
		da.save_service("/sdcard", true, false, 3, true, 1, 5, 7);
		Cursor setting = da.getrecord("SELECT * FROM tbl_setting");
		setting.moveToFirst();
		assertEquals(1, GlobalFunction.GetColumnInt(setting, "service_start"));
		assertEquals(2, GlobalFunction.GetColumnInt(setting, "notifcation"));
		assertEquals("wav", GlobalFunction.GetColumnValue(setting, "sound_format"));
		assertEquals(0, GlobalFunction.GetColumnInt(setting, "terms"));

		// Flipping the flags and passing 0 in place of 1 gives service_start 2 and format 3gp;
		// agree then sets terms to 1.
		da.save_service("/sdcard", false, true, 3, false, 0, 5, 7);
		da.agree();
		setting = da.getrecord("SELECT * FROM tbl_setting");
		setting.moveToFirst();
		assertEquals(2, GlobalFunction.GetColumnInt(setting, "service_start"));
		assertEquals("3gp", GlobalFunction.GetColumnValue(setting, "sound_format"));
		assertEquals(1, GlobalFunction.GetColumnInt(setting, "terms"));
	}

	private static ContentValues recording(String title) {
		ContentValues args = new ContentValues();
		args.put("title", title);
		args.put("path", "/records/" + title);
		return args;
	}
}
