/*
 * Builds a smart-size AdMob banner inside a caller's LinearLayout and shows or hides that layout
 * as the ad loads, fails or closes. When Globalvar.showBanner is false, the layout is hidden and
 * no AdView is created.
 */
package com.jalnoto.radio.Ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnoto.radio.GlobalFunction;
import com.jalnoto.radio.Globalvar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Ad {
	private static String TAG = "Ad";
	public static void createAdmobBanner(final Context context, final LinearLayout layout) {
		// Runs on every call, before the banner flag is read, including calls that end with the
		// layout hidden.
		GlobalFunction.beforeads(context);
		if(!Globalvar.showBanner){
			layout.setVisibility(View.GONE);
			return;
		}
		AdView adView = new AdView(context);
		adView.setAdUnitId(Globalvar.ADMOB_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				layout.setVisibility(View.GONE);
			}
			@Override
			public void onAdLoaded() {
				layout.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAdLeftApplication() {
				// Saves the current time under the local key last_banner_click when the ad sends
				// the user out of the app.
				GlobalFunction.setlocalcookie(context, "last_banner_click", GlobalFunction.now_string());
			}
			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdClosed() {
				layout.setVisibility(View.GONE);
			}});		
		
		layout.addView(adView);
		layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// Shows the layout as soon as the request is sent, before onAdLoaded fires. A later
		// failure or close hides it again.
		layout.setVisibility(View.VISIBLE);
		
	}
}
