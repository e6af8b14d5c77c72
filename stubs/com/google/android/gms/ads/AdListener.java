/*
 * Stand-in for the AdMob SDK's AdListener (an ad service is not rebuilt here): the five callbacks
 * of an ad's life, doing nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}

	public void onAdLeftApplication() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
