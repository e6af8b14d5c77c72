/*
 * Fixes the outputs of GlobalFunction's size, rounding, time, date, hash, preference and
 * store-redirect helpers with worked values, each case standing alone under Robolectric.
 */
package com.jalnoto.radio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalFunctionTest {

	@Test
	public void toMBPicksUnit() {
		assertEquals("1000byte", GlobalFunction.toMB(1000));
		// 1536 is 1.5 × 1024, so the KB unit is used; 1000 is below 1024 and stays in bytes.
		assertEquals("1.5KB", GlobalFunction.toMB(1536));
		// 5 × 512 × 1024 = 2,621,440 bytes, which is 2.5 × 1024².
		assertEquals("2.5MB", GlobalFunction.toMB(5 * 512 * 1024));
	}

	@Test
	public void roundsUnderCommaLocale() {
		Locale locale = Locale.getDefault();
		// A German default uses a comma as the decimal sign, and iRound must still give 3.14;
		// finally puts the old default back so other cases are unaffected.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(3.14, GlobalFunction.iRound(3.14159, 2), 0);
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void timeFormats() {
		// 3725 seconds is 1 h 2 min 5 s, each part padded to two digits.
		assertEquals("01:02:05", GlobalFunction.timeFormat(3725));
		// 4,325,000 ms is 4325 s, or 1 h 12 min 5 s; the hour is not padded and is left out under
		// one hour, as 127,000 ms giving 2:07 shows.
		assertEquals("1:12:05", GlobalFunction.milliSecondsToTimer(4325000));
		assertEquals("2:07", GlobalFunction.milliSecondsToTimer(127000));
	}

	@Test
	public void dateAddAndDiff() {
		// Three days forward crosses a month end with no leap day; dateDiff in unit s then gives
		// back 3 × 86400 = 259,200.
		String later = GlobalFunction.dateAdd("2026-02-27 10:00:00", 3, "");
		assertEquals("2026-03-02 10:00:00", later);
		assertEquals(3 * 86400, GlobalFunction.dateDiff("s", "2026-02-27 10:00:00", later));
	}

	@Test
	public void md5OfKnownText() {
		assertEquals("5d41402abc4b2a76b9719d911017c592", GlobalFunction.md5("hello"));
	}

	@Test
	public void localCookies() {
		Context context = RuntimeEnvironment.getApplication();
		// Keys never set read back as the defaults asserted here.
		assertEquals("", GlobalFunction.getlocalcookie(context, "ads"));
		assertEquals(0, GlobalFunction.getlocalcookieInt(context, "usage"));
		GlobalFunction.setlocalcookie(context, "ads", "123");
		GlobalFunction.setlocalcookieInt(context, "usage", 42);
		assertEquals("123", GlobalFunction.getlocalcookie(context, "ads"));
		assertEquals(42, GlobalFunction.getlocalcookieInt(context, "usage"));
	}

	@Test
	public void redirectOpensMarket() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GlobalFunction.force_redirect_to_download(activity, "org.example.app");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=org.example.app", intent.getDataString());
	}
}
