/*
 * Stand-in for the AdMob SDK's AdSize (an ad service is not rebuilt here): only the smart banner
 * size that Ad.java asks for.
 */
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
