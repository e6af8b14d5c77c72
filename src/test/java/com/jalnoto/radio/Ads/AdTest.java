/*
 * Checks the ad gate under Robolectric. reset puts every Globalvar ad field back to its start
 * value, with ad_time at the full-screen threshold. Each case then sets cookies or the counter and
 * reads what createAdmobBanner or beforeads leave in Globalvar or in a layout. The fields are
 * static and shared by all cases, so reset runs before each one to keep one case's result from
 * reaching the next. The shown AdView's loadAd only posts a network failure to the main looper, so
 * an added banner is failed once that looper runs.
 */
package com.jalnoto.radio.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.jalnoto.radio.GlobalFunction;
import com.jalnoto.radio.Globalvar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

	private Context context;

	@Before
	public void reset() {
		context = RuntimeEnvironment.getApplication();
		Globalvar.showBanner = true;
		Globalvar.showFullPage = true;
		Globalvar.ADMOB_ID = "YOUR_ADMOB_BANNER_ID";
		Globalvar.Full_page_ADMOB_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
		// Starts at the full-screen threshold of 5, which is also above the local banner threshold
		// of 3; the banner cases set their own count.
		Globalvar.ad_time = Globalvar.SHOW_FULLSCREEN_ADS_THREASHOLD;
		// Stands for a payment check that found the ad removal unpaid.
		Globalvar.checked_payment = true;
	}

	@Test
	public void bannerOffHidesContainer() {
		// One below the banner threshold, so 2; createAdmobBanner is expected to hide the
		// container and add no child.
		Globalvar.ad_time = Globalvar.SHOW_LOCAL_BANNER_THREASHOLD - 1;
		LinearLayout layout = new LinearLayout(context);
		Ad.createAdmobBanner(context, layout);
		assertEquals(View.GONE, layout.getVisibility());
		assertEquals(0, layout.getChildCount());
	}

	@Test
	public void bannerOnAddsAdViewThatFailedLoadHides() {
		// Exactly at the threshold of 3; a count equal to it already shows the banner, so the
		// boundary is inclusive.
		Globalvar.ad_time = Globalvar.SHOW_LOCAL_BANNER_THREASHOLD;
		LinearLayout layout = new LinearLayout(context);
		Ad.createAdmobBanner(context, layout);
		assertEquals(1, layout.getChildCount());
		// The added view carries the unit id that reset wrote into Globalvar.ADMOB_ID.
		assertEquals(Globalvar.ADMOB_ID, ((AdView) layout.getChildAt(0)).getAdUnitId());
		assertEquals(View.VISIBLE, layout.getVisibility());

		// Running the main looper delivers the failure that loadAd posted, and the container then
		// turns GONE; before this idle it is still VISIBLE.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, layout.getVisibility());
	}

	@Test
	public void cookiesHideBannerAfterClickOrStop() {
		GlobalFunction.setlocalcookie(context, "banner", "hide_2days_after_click");
		// A click three days back lies outside the two-day window, so the banner stays on.
		GlobalFunction.setlocalcookie(context, "last_banner_click", GlobalFunction.dateAdd("", -3, ""));
		GlobalFunction.beforeads(context);
		assertTrue(Globalvar.showBanner);

		// One day back falls inside the window, and beforeads turns the banner off.
		GlobalFunction.setlocalcookie(context, "last_banner_click", GlobalFunction.dateAdd("", -1, ""));
		GlobalFunction.beforeads(context);
		assertFalse(Globalvar.showBanner);

		// Turned back on by hand so the stop case starts from a shown banner instead of passing on
		// the earlier result.
		Globalvar.showBanner = true;
		GlobalFunction.setlocalcookie(context, "banner", "stop");
		GlobalFunction.beforeads(context);
		assertFalse(Globalvar.showBanner);
		// stop affects only the banner; the full-page flag that reset set is left as it was.
		assertTrue(Globalvar.showFullPage);
	}

	@Test
	public void usageCounterWraps() {
		// Seeded at 101; the assertion below fixes that beforeads stores 10 afterwards.
		GlobalFunction.setlocalcookieInt(context, "usage", 101);
		GlobalFunction.beforeads(context);
		assertEquals(10, GlobalFunction.getlocalcookieInt(context, "usage"));
	}

	@Test
	public void adsModesPickIds() {
		// Set to a different value first, so the next assertion proves that mode "123" writes the
		// default id back.
		Globalvar.ADMOB_ID = "other";
		GlobalFunction.setlocalcookie(context, "ads", "123");
		GlobalFunction.beforeads(context);
		assertEquals("YOUR_ADMOB_BANNER_ID", Globalvar.ADMOB_ID);

		// Mode "1234" takes both ids from the a2 and af2 cookies.
		GlobalFunction.setlocalcookie(context, "ads", "1234");
		GlobalFunction.setlocalcookie(context, "a2", "banner-2");
		GlobalFunction.setlocalcookie(context, "af2", "full-2");
		GlobalFunction.beforeads(context);
		assertEquals("banner-2", Globalvar.ADMOB_ID);
		assertEquals("full-2", Globalvar.Full_page_ADMOB_ID);
	}
}
