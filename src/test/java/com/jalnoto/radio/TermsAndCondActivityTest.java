/*
 * Starts TermsAndCondActivity under Robolectric and reads its views: the toolbar title, the four
 * section headings and bodies, the scroll view and the ad container. It then closes the screen
 * once through the up button and once through back. Both paths must finish the activity with the
 * same slide animations.
 */
package com.jalnoto.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.igears.dominicanradio.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TermsAndCondActivityTest {

	@Test
	public void showsTitleSectionsAndHiddenBanner() {
		TermsAndCondActivity activity = Robolectric.setupActivity(TermsAndCondActivity.class);

		assertEquals(activity.getString(R.string.terms), text(activity, R.id.toolbar_name));
		assertEquals("1. Content", text(activity, R.id.terms1_title));
		assertEquals("4. User Conduct", text(activity, R.id.terms4_title));
		for (int id : new int[] { R.id.terms1, R.id.terms2, R.id.terms3, R.id.terms4 }) {
			// Each body only has to hold more than 100 characters, so a change of wording still
			// passes.
			assertTrue(text(activity, id).length() > 100);
		}
		assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollView1).getVisibility());
		// No payment check has run, so the banner stays off.
		assertEquals(View.GONE, activity.findViewById(R.id.adlayout).getVisibility());
	}

	@Test
	public void upAndBackCloseWithSlide() {
		ActivityController<TermsAndCondActivity> up = Robolectric.buildActivity(TermsAndCondActivity.class).setup();
		// android.R.id.home is the id that the up arrow sends to onOptionsItemSelected.
		up.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertClosedWithSlide(up.get());

		ActivityController<TermsAndCondActivity> back = Robolectric.buildActivity(TermsAndCondActivity.class).setup();
		// Back goes straight through onBackPressed, a path separate from the menu item.
		back.get().onBackPressed();
		assertClosedWithSlide(back.get());
	}

	private static void assertClosedWithSlide(TermsAndCondActivity activity) {
		assertTrue(activity.isFinishing());
		ShadowActivity shadow = shadowOf(activity);
		// The shadow records the transition passed to overridePendingTransition: the new screen
		// slides in from the left and this one slides out to the right.
		assertEquals(R.anim.slide_in_left, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.slide_out_right, shadow.getPendingTransitionExitAnimationResourceId());
	}

	private static String text(TermsAndCondActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
