/*
 * Screen that shows fixed terms and privacy text in four titled sections, plus an AdMob banner at
 * the bottom. onCreate sets up the toolbar, fills each title and body TextView from inline HTML,
 * reveals the scroll view and asks Ad to fill the ad layout. Both the toolbar's up button and the
 * back key close the screen with the same slide-out animation.
 */
package com.jalnoto.radio;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnoto.radio.Ads.Ad;

import org.igears.dominicanradio.R;

public class TermsAndCondActivity extends AppCompatActivity {

	private String TAG = "TermsAndCondActivity";
	/**
	 * Holds the activity itself, assigned when the instance is built. It is passed to Ad so the
	 * banner and its listener use this activity as their Context.
	 */
	private Context mContext = TermsAndCondActivity.this;
	private ScrollView mScrollView;
	/**
	 * Container that Ad.createAdmobBanner fills with the banner and shows or hides as the ad
	 * loads, fails or closes.
	 */
	LinearLayout adLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.terms_and_condition);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// getSupportActionBar is non-null here only because setSupportActionBar ran on the line
		// before.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// Clears the default action bar title so that only the custom toolbar_name TextView shows
		// the screen name.
		getSupportActionBar().setTitle(null);

		TextView mTitle = toolbar.findViewById(R.id.toolbar_name);
		mTitle.setText(getResources().getString(R.string.terms));

		TextView title1 = findViewById(R.id.terms1_title);
		// Html.fromHtml turns the u tags into underlined text. In the section bodies below, br
		// tags become line breaks.
		title1.setText(Html.fromHtml("<u>1. Content</u>"));
		TextView content1 = findViewById(R.id.terms1);
		// Section text is built inline as one HTML string per TextView, so changing the wording
		// means editing these literals rather than string resources.
		content1.setText(Html
				.fromHtml("Skyline Tunes (we) work hard to gather the best radio streams that are broadcasting over the internet worldwide. "
						+ "We hope to offer best experience to our user and all the contents in App are believed in \"fair use\". "
						+ "If you believe any content made available in App is violating any copyrights, "
						+ "please contact us so we can investigate and remove any inappropriate contents. "
						+ "<br>"
						+ "Please notice we are not responsible for what could be said on those radios. "
						+ "We don't check in any way the accuracy or completeness of the information delivered by the radios that are listed in the in our apps. "
						+ "We do not accept any liability arising from any inaccuracy or omission in this information. "
						+ "Logos and radio streams are properties of their copyright owners. "
						+ "No part of the data made available in our apps may in any form or by any means be reproduced, "
						+ "stored in a retrieval system or transmitted without express written permission. "
						+ "As a user of our apps, you agree to respect the licenses of each content (images) made available in our apps. "
						+ "You are not allowed to: (1) extract or reproduce large parts of our database. "
						+ "(2) use of robots, spiders, or any automatic device, or use of any manual process to copy or scrape the app content for any purpose without the express written permission from us. "
						+ "<br>"));
		TextView title2 = findViewById(R.id.terms2_title);
		title2.setText(Html.fromHtml("<u>2. Privacy Policy</u>"));
		TextView content2 = findViewById(R.id.terms2);
		content2.setText(Html
				.fromHtml("Your privacy is important to us and we provide this policy which explains our information practices and usage. "
						+ "This app may collect information including device info and browsing activity for statistical and security reasons as well as for improving the user experience. "
						+ "We will not share any personal information of anyone who uses our apps with third parties without your consent. "
						+ "We reserve the right to change this policy at anytime without notifying users. "
						+ "<br>"));
		TextView title3 = findViewById(R.id.terms3_title);
		title3.setText(Html
				.fromHtml("<u>3. Interruptions and Omissions in this Service</u>"));
		TextView content3 = findViewById(R.id.terms3);
		content3.setText(Html
				.fromHtml("Whilst we take every care to ensure that the standard of this app remains high and to maintain the continuity of it, "
						+ "the Internet is not an inherently stable medium, and errors, omissions, interruptions of service and delays may occur at any time. "
						+ "As a result, we do not accept any ongoing obligation or responsibility to operate our apps (or any particular part of it) "
						+ "or to provide the service offered on our apps. "
						+ "<br>"));
		TextView title4 = findViewById(R.id.terms4_title);
		title4.setText(Html.fromHtml("<u>4. User Conduct</u>"));
		TextView content4 = findViewById(R.id.terms4);
		content4.setText(Html
				.fromHtml("You agree not to use our apps to do any of the following: Upload, post, e-mail, transmit, distribute or otherwise publish any message, information, text or other material (\"Material\") that may be considered to be unlawful, harmful, libelous, tortious, defamatory, obscene, vulgar, pornographic, indecent, lewd, harassing, threatening, invasive of privacy or publicity rights, abusive, inflammatory, hateful, or racially, ethnically or otherwise objectionable; "
						+ "Upload or transmit any Material that would constitute or encourage a criminal offense, violate the rights of any party, or that would otherwise create liability or violate any local, state, national, or international law; "
						+ "Upload, e-mail, transmit, or otherwise make available any Material that might infringe any patent, trademark, trade secret, copyright, or other intellectual or proprietary right of any party; "
						+ "Impersonate any person or entity or otherwise misrepresent your affiliation with a person or entity; "
						+ "Without our written permission, distribute, publish, or make available any unsolicited or unauthorized promotions, advertising or solicitations for funds, goods or services, including junk mail, spam, and chain letters; "
						+ "Harm minors in any way; or "
						+ "Upload, post, e-mail, transmit, or otherwise make available any Material that contains software viruses or any other computer code, files, or programs designed to interrupt, destroy, or limit the functionality of any computer software or hardware or telecommunications equipment."));

		// The scroll view is made visible only after every section has been filled.
		this.mScrollView = findViewById(R.id.scrollView1);
		mScrollView.setVisibility(View.VISIBLE);

		adLayout = findViewById(R.id.adlayout);
		// Called last, after the content is in place. If the banner flag is off, Ad hides adLayout
		// and adds nothing.
		Ad.createAdmobBanner(mContext, adLayout);


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home (up) item is handled here. Every other item falls through to the
		// superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			// Called right after finish so that the closing transition uses the left/right slide
			// instead of the default animation.
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Replaces super.onBackPressed so that back closes the screen with the same slide as the
		// up button.
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

}
