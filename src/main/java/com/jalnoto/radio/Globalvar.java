package com.jalnoto.radio;

import java.util.ArrayList;

/**
 * App-wide state shared between screens, the ad code and the database.
 */
public class Globalvar {

	public static String utf8 = "UTF-8";
	public static String machine_id = "";

	// Ads: beforeads only ever turns showBanner and showFullPage off.
	public static boolean showBanner = true;
	public static boolean showFullPage = true;
	public static String ADMOB_ID = "YOUR_ADMOB_BANNER_ID";
	public static String Full_page_ADMOB_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
	// Loaded from tbl_setting.exec_time; ads show once it reaches the thresholds.
	public static int ad_time = 0;
	/**
	 * Worked numbers: ad_time 5 allows full-page ads; the banner needs only 3, and 2 hides it.
	 */
	public static final int SHOW_FULLSCREEN_ADS_THREASHOLD = 5;
	public static final int SHOW_LOCAL_BANNER_THREASHOLD = 3;
	// Set only by a payment check.
	public static boolean purchased_removal_ad = false;
	/**
	 * AdTest sets this true so the banner can show; left false, the banner stays off.
	 */
	public static boolean checked_payment = false;
	// beforeads compares these with ==, so they start as the literal "".
	public static String first_ADMOB_ID = "";
	public static String first_Full_page_ADMOB_ID = "";

	// Database and channel list
	public static String JSON_string = "";
	public static int version = 0;
	/**
	 * JSONtoList fills this with favourites, newest first, then the bundled server list.
	 */
	public static ArrayList<Channel> channel_list = new ArrayList<Channel>();
	// -1 means the favourite being saved is a new one.
	public static int edit_favour_pkey = -1;
	public static String edit_favour_title = "";
	public static String edit_favour_url = "";
}
