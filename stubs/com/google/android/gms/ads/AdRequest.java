/*
 * Stand-in for the AdMob SDK's AdRequest (an ad service is not rebuilt here): an empty request
 * made by its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
