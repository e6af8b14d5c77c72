/*
 * Static helpers for an Android radio app that share state through the static fields of Globalvar
 * and through one SharedPreferences file named after the package. beforeads reads stored
 * preference values, uses dateAdd to build cutoff times, and then writes Globalvar's ad flags and
 * ad-unit ids. JSONtoList fills Globalvar.channel_list: first it adds favourites from the local
 * database through a DataAdapter, then it adds entries parsed from Globalvar.JSON_string, which
 * must be set before the call. The remaining methods are separate utilities: cursor column
 * readers, number, size and time formatting, date parsing and arithmetic, a network check, an HTTP
 * fetch, MD5 hashing and opening a store page.
 */
package com.jalnoto.radio;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.igears.dominicanradio.R;
import org.json.JSONArray;
import org.json.JSONObject;

public class GlobalFunction {

    /**
     * Used as the log tag only by device_model; web_get logs under its own literal tag.
     */
    static String TAG = "GlobalFunction";

    //===========================================
    //  advertisement functions
    //===========================================
    public static void beforeads(Context context)
    {
        //---------------------------------------------
        //use cookie to hide ads start
        //---------------------------------------------

        String fullpage_cookie = GlobalFunction.getlocalcookie(context,"fullpage");
        // Each of these two preference values selects a hiding rule: a hide_Ndays_after_click rule
        // for N from 1 to 5, or "stop". A missing key reads as "", which matches no rule and so
        // hides nothing.
        String banner_cookie = GlobalFunction.getlocalcookie(context,"banner");
        // Missing reads as 0. In this method, usage is only checked against 100 to reset it.
        int usage = GlobalFunction.getlocalcookieInt(context,"usage");

        //calculate limit date here.
        boolean is_hide_full = false;
        boolean is_hide_banner = false;
        // Click times are compared as strings against dateAdd output in yyyy-MM-dd HH:mm:ss form.
        // This equals a time comparison only while both strings use that same fixed-width layout.
        String last_fullpage_click = GlobalFunction.getlocalcookie(context,"last_fullpage_click");
        String last_banner_click = GlobalFunction.getlocalcookie(context,"last_banner_click");

        // The cutoff is now minus N days. A stored click at or after the cutoff hides the ad. For
        // example, under the 2-day rule a click 30 hours ago is later than the 48-hour cutoff and
        // hides, but a click 50 hours ago does not.
        if (fullpage_cookie.equals("hide_1day_after_click")) {
            String date = GlobalFunction.dateAdd("",-1,"");
            // An empty click time never hides under a day rule, whereas "stop" hides with no click
            // time needed.
            if (last_fullpage_click.isEmpty()==false && date.compareTo(last_fullpage_click)<=0) {
                is_hide_full = true;
            }
        } else if (fullpage_cookie.equals("hide_2days_after_click")) {
            String date = GlobalFunction.dateAdd("",-2,"");
            if (last_fullpage_click.isEmpty()==false && date.compareTo(last_fullpage_click)<=0) {
                is_hide_full = true;
            }
        } else if (fullpage_cookie.equals("hide_3days_after_click")) {
            String date = GlobalFunction.dateAdd("",-3,"");
            if (last_fullpage_click.isEmpty()==false && date.compareTo(last_fullpage_click)<=0) {
                is_hide_full = true;
            }
        } else if (fullpage_cookie.equals("hide_4days_after_click")) {
            String date = GlobalFunction.dateAdd("",-4,"");
            if (last_fullpage_click.isEmpty()==false && date.compareTo(last_fullpage_click)<=0) {
                is_hide_full = true;
            }
        } else if (fullpage_cookie.equals("hide_5days_after_click")) {
            String date = GlobalFunction.dateAdd("",-5,"");
            if (last_fullpage_click.isEmpty()==false && date.compareTo(last_fullpage_click)<=0) {
                is_hide_full = true;
            }
        } else if (fullpage_cookie.equals("stop")) {
            is_hide_full = true;
        }

        // The banner uses the same rules as the full-page ad, but with its own preference value
        // and its own last-click time.
        if (banner_cookie.equals("hide_1day_after_click")) {
            String date = GlobalFunction.dateAdd("",-1,"");
            if (last_banner_click.isEmpty()==false && date.compareTo(last_banner_click)<=0) {
                is_hide_banner = true;
            }
        } else if (banner_cookie.equals("hide_2days_after_click")) {
            String date = GlobalFunction.dateAdd("",-2,"");
            if (last_banner_click.isEmpty()==false && date.compareTo(last_banner_click)<=0) {
                is_hide_banner = true;
            }
        } else if (banner_cookie.equals("hide_3days_after_click")) {
            String date = GlobalFunction.dateAdd("",-3,"");
            if (last_banner_click.isEmpty()==false && date.compareTo(last_banner_click)<=0) {
                is_hide_banner = true;
            }
        } else if (banner_cookie.equals("hide_4days_after_click")) {
            String date = GlobalFunction.dateAdd("",-4,"");
            if (last_banner_click.isEmpty()==false && date.compareTo(last_banner_click)<=0) {
                is_hide_banner = true;
            }
        } else if (banner_cookie.equals("hide_5days_after_click")) {
            String date = GlobalFunction.dateAdd("",-5,"");
            if (last_banner_click.isEmpty()==false && date.compareTo(last_banner_click)<=0) {
                is_hide_banner = true;
            }
        } else if (banner_cookie.equals("stop")) {
            is_hide_banner = true;
        }


        // A usage count above 100 is stored back as 10, so the stored value drops, for example
        // from 101 to 10.
        if (usage>100)
            GlobalFunction.setlocalcookieInt(context,"usage",10);


        //apply configuration to all global var
        if (Globalvar.ad_time<Globalvar.SHOW_FULLSCREEN_ADS_THREASHOLD || is_hide_full || Globalvar.purchased_removal_ad || !Globalvar.checked_payment)
            Globalvar.showFullPage = false;

        // Both flags are only ever cleared here and never set to true, so once cleared they stay
        // false unless other code raises them. Either flag clears when ad_time is below its
        // threshold, when the ad was hidden above, when the removal purchase is set, or when
        // payment has not yet been checked.
        if (Globalvar.ad_time<Globalvar.SHOW_LOCAL_BANNER_THREASHOLD || is_hide_banner || Globalvar.purchased_removal_ad || !Globalvar.checked_payment)
            Globalvar.showBanner = false;

        //ads mode selection
        String ads_mode_default_banner = "YOUR_ADMOB_BANNER_ID";
        // These defaults are used only when the a2 and af2 preference values are empty.
        String ads_mode_default_interstitial = "YOUR_ADMOB_INTERSTITIAL_ID";

        String ads =  GlobalFunction.getlocalcookie(context,"ads");
        // An "ads" value of "123" sets fixed ids. "1234" uses a2/af2, or the defaults when those
        // are empty. The four ratio modes below choose at random between those ids and the ids
        // captured on the first call. An empty value leaves the ids unchanged, and so does any
        // other non-empty value, even though a2/af2 are still read.
        if (ads.equals("123")) {
            Globalvar.ADMOB_ID = "YOUR_ADMOB_BANNER_ID";
            Globalvar.Full_page_ADMOB_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
        } else if (ads.equals("1234")) {
            String a2 = GlobalFunction.getlocalcookie(context,"a2");
            String af2 = GlobalFunction.getlocalcookie(context,"af2");
            if (a2.isEmpty() == false)
                ads_mode_default_banner = a2;
            if (af2.isEmpty() == false)
                ads_mode_default_interstitial = af2;
            Globalvar.ADMOB_ID = ads_mode_default_banner;
            Globalvar.Full_page_ADMOB_ID = ads_mode_default_interstitial;
        } else if (ads.isEmpty() == false) {
            String a2 = GlobalFunction.getlocalcookie(context,"a2");
            String af2 = GlobalFunction.getlocalcookie(context,"af2");
            if (a2.isEmpty() == false)
                ads_mode_default_banner = a2;
            if (af2.isEmpty() == false)
                ads_mode_default_interstitial = af2;

            // getRandomNumber includes both ends, so the range 0..10 has 11 outcomes and no==5
            // occurs about 1 time in 11. Under "1-10" the a2/af2 ids are used about 1 call in 11;
            // "10-1" flips this, so the first ids are used about 1 call in 11.
            int no = GlobalFunction.getRandomNumber(0,10);
            if (ads.equals("1-10")) {
                // The ids in place on the first call are kept in first_ADMOB_ID and
                // first_Full_page_ADMOB_ID and restored on later calls. The check uses ==, so it
                // only matches when the field holds the same "" instance.
                if (Globalvar.first_ADMOB_ID=="")
                    Globalvar.first_ADMOB_ID = Globalvar.ADMOB_ID;
                if (Globalvar.first_Full_page_ADMOB_ID=="")
                    Globalvar.first_Full_page_ADMOB_ID = Globalvar.Full_page_ADMOB_ID;

                if (no==5) {
                    Globalvar.ADMOB_ID = ads_mode_default_banner;
                    Globalvar.Full_page_ADMOB_ID = ads_mode_default_interstitial;
                } else {
                    Globalvar.ADMOB_ID = Globalvar.first_ADMOB_ID;
                    Globalvar.Full_page_ADMOB_ID = Globalvar.first_Full_page_ADMOB_ID;
                }
            } else if (ads.equals("10-1")) {
                if (Globalvar.first_ADMOB_ID=="")
                    Globalvar.first_ADMOB_ID = Globalvar.ADMOB_ID;
                if (Globalvar.first_Full_page_ADMOB_ID=="")
                    Globalvar.first_Full_page_ADMOB_ID = Globalvar.Full_page_ADMOB_ID;

                if (no==5) {
                    Globalvar.ADMOB_ID = Globalvar.first_ADMOB_ID;
                    Globalvar.Full_page_ADMOB_ID = Globalvar.first_Full_page_ADMOB_ID;
                } else {
                    Globalvar.ADMOB_ID = ads_mode_default_banner;
                    Globalvar.Full_page_ADMOB_ID = ads_mode_default_interstitial;
                }
            } else if (ads.equals("1-20")) {
                // This draw replaces the earlier one with a range of 0..20, so the minority choice
                // falls to about 1 call in 21.
                no = GlobalFunction.getRandomNumber(0,20);
                if (Globalvar.first_ADMOB_ID=="")
                    Globalvar.first_ADMOB_ID = Globalvar.ADMOB_ID;
                if (Globalvar.first_Full_page_ADMOB_ID=="")
                    Globalvar.first_Full_page_ADMOB_ID = Globalvar.Full_page_ADMOB_ID;
                if (no==5) {
                    Globalvar.ADMOB_ID = ads_mode_default_banner;
                    Globalvar.Full_page_ADMOB_ID = ads_mode_default_interstitial;
                } else {
                    Globalvar.ADMOB_ID = Globalvar.first_ADMOB_ID;
                    Globalvar.Full_page_ADMOB_ID = Globalvar.first_Full_page_ADMOB_ID;
                }
            } else if (ads.equals("20-1")) {
                no = GlobalFunction.getRandomNumber(0,20);
                if (Globalvar.first_ADMOB_ID=="")
                    Globalvar.first_ADMOB_ID = Globalvar.ADMOB_ID;
                if (Globalvar.first_Full_page_ADMOB_ID=="")
                    Globalvar.first_Full_page_ADMOB_ID = Globalvar.Full_page_ADMOB_ID;
                if (no==5) {
                    Globalvar.ADMOB_ID = Globalvar.first_ADMOB_ID;
                    Globalvar.Full_page_ADMOB_ID = Globalvar.first_Full_page_ADMOB_ID;
                } else {
                    Globalvar.ADMOB_ID = ads_mode_default_banner;
                    Globalvar.Full_page_ADMOB_ID = ads_mode_default_interstitial;
                }
            }
        }


        //---------------------------------------------
        //use cookie to hide ads end
        //---------------------------------------------

    }


    /**
     * Any exception from the lookup or the read is swallowed, and "" is returned instead. A
     * missing column makes getColumnIndex return -1, and the read is then attempted with that
     * index.
     */
    public static String GetColumnValue(Cursor cursor, String column_name)
    {
        String s = "";
        try
        {
            int index = cursor.getColumnIndex(column_name);
            s = cursor.getString(index);
        }
        catch(Exception e){}
        return s;
    }

    /**
     * Falls back to 0.0 on any exception, so a real 0.0 cannot be told apart from a failed read.
     */
    public static Double GetColumnDouble(Cursor cursor, String column_name)
    {
        Double s = 0.0;
        try
        {
            int index = cursor.getColumnIndex(column_name);
            s = cursor.getDouble(index);
        }
        catch(Exception e){}
        return s;
    }

    /**
     * Falls back to 0 on any exception. For the is_default check in JSONtoList, a failed read
     * therefore counts as not default.
     */
    public static int GetColumnInt(Cursor cursor, String column_name)
    {
        int s = 0;
        try
        {
            int index = cursor.getColumnIndex(column_name);
            s = cursor.getInt(index);
        }
        catch(Exception e){}
        return s;
    }

    /**
     * Fetches ANDROID_ID only while machine_id is empty, so the first value fetched is kept for
     * later calls.
     */
    public static void get_device_id(Context ctx)
    {
        if (Globalvar.machine_id.equalsIgnoreCase(""))
        {
            Globalvar.machine_id = device_id(ctx);
        }
    }

    private static String device_id(Context ctx)
    {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Lines are joined with '\n' and no newline is added after the last one, so "\r\n" endings
     * come back as "\n". The reader uses the platform default charset.
     */
    public static String loadAssetTextAsString(Context context, String name)
    {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream is = context.getAssets().open(name);
            in = new BufferedReader(new InputStreamReader(is));

            String str;
            boolean isFirst = true;
            while ( (str = in.readLine()) != null )
            {
                // The first line gets no separator in front of it, so a one-line asset comes back
                // exactly as read.
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            // A missing or unreadable asset gives null, not an empty string. The finally block
            // still closes the reader if one was opened.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Returns "" only if reading Build.MODEL throws.
     */
    public static String device_model()
    {
        String retval="";
        try {
            retval = Build.MODEL;
        } catch (Exception e) {
            Log.d(TAG,"device_model error "+ e.toString());
        }
        return retval;
    }

    /**
     * For example, 1536 bytes gives 1.5KB. A unit only moves up once the value is strictly over
     * 1024.
     */
    public static String toMB(int iBytes)
    {
        String retvar = "";
        // Values below 1024, negative values included, print as a raw count with no space, for
        // example 512byte.
        if (iBytes<1024)
        {
            retvar =  iBytes + "byte";
        }
        else
        {
            double d = iBytes / 1024.0;
            // Since the test is strictly greater, 1048576 bytes gives d=1024 and prints 1024.0KB,
            // not 1.0MB. String.format uses the default locale, so the decimal mark may be a
            // comma.
            if (d>1024) {
                d = d / 1024;
                if (d>1024) {
                    d = d/1024;
                    retvar =  String.format("%.1f",d)+"GB";
                } else {
                    retvar =  String.format("%.1f",d)+"MB";
                }
            } else  {
                retvar =  String.format("%.1f",d)+"KB";
            }
        }
        return retvar;
    }
    /**
     * Shows a short toast centred both ways.
     */
    public static void ShowMessageBox(Context ctx,String Message)
    {
        ShowMessageBox(ctx,Message,"center","center");
    }

    public static void ShowMessageBox(Context ctx,String Message,String strVPos)
    {
        ShowMessageBox(ctx,Message,strVPos,"center");
    }


    public static void ShowMessageBox(Context ctx,String Message,String strVPos,String strHPos)
    {
        Toast t = Toast.makeText(ctx, Message, Toast.LENGTH_SHORT);
        // Position names are matched ignoring case. An unknown vertical value centres the toast
        // both ways. Any horizontal value other than center or left puts it on the right. The x
        // and y offsets are always 0.
        if (strVPos.equalsIgnoreCase("center"))
        {
            if (strHPos.equalsIgnoreCase("center"))
            {
                t.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
            }
            else if (strHPos.equalsIgnoreCase("left"))
            {
                t.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0);
            }
            else
            {
                t.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0, 0);
            }
        }
        else if (strVPos.equalsIgnoreCase("top"))
        {

            if (strHPos.equalsIgnoreCase("center"))
            {
                t.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP, 0, 0);
            }
            else if (strHPos.equalsIgnoreCase("left"))
            {
                t.setGravity(Gravity.LEFT|Gravity.TOP, 0, 0);
            }
            else
            {
                t.setGravity(Gravity.RIGHT|Gravity.TOP, 0, 0);
            }
        }
        else if (strVPos.equalsIgnoreCase("bottom"))
        {
            if (strHPos.equalsIgnoreCase("center"))
            {
                t.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM, 0, 0);
            }
            else if (strHPos.equalsIgnoreCase("left"))
            {
                t.setGravity(Gravity.LEFT|Gravity.BOTTOM, 0, 0);
            }
            else
            {
                t.setGravity(Gravity.RIGHT|Gravity.BOTTOM, 0, 0);
            }
        }
        else
            t.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);

        t.show();
    }

    /**
     * Any dec value above 1 rounds to two places. DecimalFormat uses HALF_EVEN by default, so 2.5
     * with dec=0 gives 2.0. The string is written with '.' as the decimal point, whatever the
     * device locale, so that Double.valueOf can parse it back.
     */
    public static double iRound(double val, int dec)
    {
        // A negative dec also falls to the two-place pattern. Because "#" digits are optional, the
        // result has no trailing zeros; 3.10 with dec=2 formats as 3.1.
        String fmt = "#";
        if (dec==0)
        {
            fmt = "#";
        }
        else if (dec==1)
        {
            fmt = "#.#";
        }
        else
            fmt = "#.##";


        DecimalFormat df = new DecimalFormat(fmt, DecimalFormatSymbols.getInstance(Locale.US));
        String r = df.format(val);
        return Double.valueOf(r);
    }

    /**
     * The pattern groups by threes and the fraction digits are optional. Under a US locale,
     * 1234567.891 with dec=2 gives "1,234,567.89", and 1000.5 gives "1,000.5".
     */
    public static String toMoney(double val,int dec)
    {

        String fmt = "#";
        if (dec==0)
        {
            fmt = "###,###,###";
        }
        else if (dec==1)
        {
            fmt = "###,###,###.#";
        }
        else
            fmt = "###,###,###.##";


        // No symbols are passed, so the grouping and decimal marks follow the device's default
        // locale. Rounding is DecimalFormat's default HALF_EVEN.
        DecimalFormat formatter = new DecimalFormat(fmt);
        String s = formatter.format(val);
        return s;
    }

    /**
     * Doubling each quote turns O'Neil into O''Neil, which a single-quoted SQL literal reads back
     * as one quote. Other characters pass through unchanged.
     */
    public static String toInputSQL(String instr)
    {
        // escape single quotes for SQL string literals
        instr = instr.replace("'", "''");
        return instr;
    }



    /**
     * Pads with leading zeros up to width, for example "7" with width 3 gives "007". A string
     * already at or above width comes back unchanged.
     */
    public static String addzero(String str,int width)
    {
        String retvar = str;
        int iLen = str.length();
        for (int i=iLen;i<width;i++)
        {
            retvar = "0"+retvar;
        }

        return retvar;
    }


    /**
     * Html.fromHtml parses tags and entities, and toString keeps only the resulting text.
     */
    public static String stripHtml(String html) {
        return Html.fromHtml(html).toString();
    }


    /**
     * Splits "date time" text into six slots: year, month and day parts in 0 to 2, and hour,
     * minute and second parts in 3 to 5. Slots with no matching part stay null, and the parts are
     * not checked as numbers.
     */
    public static String[] str2datear(String str1)
    {
        String ar[] = new String[6];

        String ar1[] = str1.split(" ");
        // The time slots are filled only when there is a space-separated second token. Tokens
        // after the second are ignored.
        if (ar1.length>1)
        {
            //time
            String ar2[] = ar1[1].split(":");
            if (ar2.length>0)
                ar[3] = ar2[0];
            if (ar2.length>1)
                ar[4] = ar2[1];
            if (ar2.length>2)
                ar[5] = ar2[2];
        }

        //date
        String ar2[] = ar1[0].split("-");
        // The first token is always split on '-'. A string with no '-' lands whole in slot 0.
        if (ar2.length>0)
            ar[0] = ar2[0];
        if (ar2.length>1)
            ar[1] = ar2[1];
        if (ar2.length>2)
            ar[2] = ar2[2];


        return ar;
    }


    /**
     * A parse failure returns 0, which looks the same as a zero difference.
     */
    public static long dateDiff(String type, String fromDate, String toDate) {

        // kk is the 1 to 24 hour field. The format uses the default locale and the default lenient
        // parsing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
        try {
            Date d1 = format.parse(fromDate);
            Date d2 = format.parse(toDate);
            return dateDiff(type,d1,d2);
        }catch(Exception e){
            return 0;
        }
    }

    /**
     * Only "s" is handled; any other type returns 0.
     */
    public static long dateDiff(String type, Date fromDate, Date toDate) {

        if (type.equals("s"))
        {
            // Gives whole seconds toDate minus fromDate, truncated toward zero. For example, 1999
            // ms gives 1, and from and to swapped by 90 s gives -90.
            return (toDate.getTime() - fromDate.getTime())/(1000);
        }

        return 0;
    }


    /**
     * The ACCESS_NETWORK_STATE permission is needed for getActiveNetworkInfo.
     */
    public static boolean checkNetworkStatus(Context context) {


        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns true while a connection is still being set up, not only once it is connected.
        // With no active network it returns false.
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

    }


    /**
     * Any exception ends the load. If it happens before the new list is assigned, the previous
     * channel_list stays. If it happens after, the list keeps whatever was added so far.
     */
    public static void JSONtoList(Context baseContext,DataAdapter da) {
        String JSON_string = Globalvar.JSON_string;

        Cursor cu = null;
        try {

            //remove LEADING_BYTE_ORDER_MARK
            if (JSON_string != null && JSON_string.startsWith("\uFEFF")) {
                // A leading byte-order mark would make the JSONObject parse fail, so it is removed
                // first.
                JSON_string = JSON_string.substring(1);
            }

            // The top level must be an object holding a "result" array, or the method stops here
            // and channel_list is untouched.
            JSONObject json = new JSONObject(JSON_string);
            JSONArray jArray = json.getJSONArray("result");

            // A new list is assigned rather than cleared, so any code still holding the old list
            // keeps its old contents.
            Globalvar.channel_list = new ArrayList<Channel>();

            int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            today = today % 3;  //amount of list of this day category

            int index = today % Math.max(1, jArray.length());


            //get favourites from local db first
            da.open("read");
            cu = da.getrecord("select * from tbl_favour order by pkey desc");
            while (cu.moveToNext())
            {

                Channel c = new Channel();
                c.is_favour = true;
                c.pkey = GlobalFunction.GetColumnInt(cu, "pkey");
                c.title = GlobalFunction.GetColumnValue(cu, "title");
                String title = c.title;
                // Only space characters are removed before the length check. So a title made only
                // of spaces is replaced by the unknown_title string, but the stored title is
                // otherwise kept as it was, spaces included.
                title = title.replaceAll(" ", "");
                if (title.length() <= 0)
                    c.title = baseContext.getString(R.string.unknown_title);
                c.desc = GlobalFunction.GetColumnValue(cu, "desc");
                c.source_type = "";
                c.source_link = "";
                // Invalid Base64 makes decode throw, which ends the whole load through the outer
                // catch.
                if (GlobalFunction.GetColumnInt(cu, "is_default") == 1) {
                    // save_default stores the url Base64-encoded
                    c.url = new String(Base64.decode(GlobalFunction.GetColumnValue(cu, "url"), Base64.DEFAULT));
                    c.is_default = true;
                } else {
                    c.url = GlobalFunction.GetColumnValue(cu, "url");
                    c.is_default = false;
                }
                c.pic = GlobalFunction.GetColumnValue(cu, "pic");
                c.local_title = "";
                c.local_pic = "";
                c.is_local_banner = false;

                Globalvar.channel_list.add(c);
            }


            // Every entry must carry pkey, title, desc, url, pic, local_title and local_pic. A
            // missing key throws, and entries after it are lost, while earlier ones stay in the
            // list.
            for (int i = 0; i < jArray.length(); i++) {

                // Downloaded channels are always marked as default and not favourite. This is
                // unlike favourite rows, where is_default comes from the database.
                JSONObject oneline = jArray.getJSONObject(i);

                Channel c = new Channel();
                c.pkey = oneline.getInt("pkey");
                c.title = oneline.getString("title");
                c.desc = oneline.getString("desc");
                c.source_type = "";
                c.source_link = "";
                c.url = oneline.getString("url");
                c.pic = oneline.getString("pic");
                c.local_title = oneline.getString("local_title");
                c.local_pic = oneline.getString("local_pic");
                c.is_local_banner = false;
                c.is_default = true;
                c.is_favour = false;

                //skip channels flagged hide_in_play
                if (oneline.has("hide_in_play") && oneline.getInt("hide_in_play")==1) {

                } else {
                    Globalvar.channel_list.add(c);
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs on success and on failure, so the cursor and adapter are released either way.
            // da.close runs even if da.open threw.
            if (cu != null)
                cu.close();
            da.close();
        }
    }



    /**
     * For example, 3725 gives "01:02:05". Hours past 99 just widen the first field.
     */
    public static String timeFormat(int totalSeconds) {

        return String.format("%02d:%02d:%02d",
                totalSeconds / 3600,    //hour
                totalSeconds % 3600 / 60,
                totalSeconds % 60);
    }

    /**
     * Function to get Progress percentage
     * @param currentDuration
     * @param totalDuration
     * */
    public static int getProgressPercentage(long currentDuration, long totalDuration){

        // Both values are cut to whole seconds before dividing. For example, 45500 of 180000 ms
        // gives 45/180, which is 25. A total under 1000 ms gives a zero divisor, so the double
        // division yields NaN, which maps to 0, or Infinity, which maps to Integer.MAX_VALUE.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        Double percentage = (((double)currentSeconds)/totalSeconds)*100;

        // return percentage

        return percentage.intValue();
    }

    /**
     * Function to change progress to timer
     * @param progress -
     * @param totalDuration
     * returns current duration in milliseconds
     * */
    public static int progressToTimer(int progress, int totalDuration) {

        // The total is cut to whole seconds first. For example, progress 25 of 180500 ms gives 180
        // s, then 45 s, then 45000 ms returned.
        totalDuration = totalDuration / 1000;
        int currentDuration = (int) ((((double)progress) / 100) * totalDuration);

        // return current duration in milliseconds

        return currentDuration * 1000;
    }


    /**
     * Function to convert milliseconds to a timer string
     * @param milliseconds -
     * returns current duration in string
     * */
    public static String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        // For example, 3725000 ms gives 1 h, 2 min and 5 s, shown as "1:02:05". 65000 ms gives
        // "1:05", because with no hours the minutes are not zero-padded.
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there, and a 0 before one-digit minutes after them
        if(hours > 0){
            finalTimerString = hours + ":" + (minutes < 10 ? "0" : "");
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    /**
     * Sends a POST with no body, although the name says get. Any failure returns null, including a
     * network error or a response with no entity. The HTTP status is not checked, so an error page
     * comes back as text. The network call must run off the main thread.
     */
    public static String web_get(String URL) {

        StringBuilder builder = new StringBuilder();

        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(URL);

            // Each call builds a new client, and the finally block below shuts it down, so nothing
            // is reused between calls.
            HttpResponse response = client.execute(httpPost);

            HttpEntity entity = response.getEntity();
            InputStream content = entity.getContent();
            try {
                // The body is decoded as UTF-8 through an 8-character buffer.
                BufferedReader reader = new BufferedReader(new InputStreamReader(content,"UTF-8"),8);
                String line;

                while((line = reader.readLine())!=null)
                {
                    builder.append(line + "\n");
                }
            } catch(Exception ex) {
                Log.e("Buffer Error", "Error converting result " + ex.toString());
                return null;
            } finally {
                content.close();
                client.getConnectionManager().shutdown();
            }
            // Every line, the last one included, ends with "\n", so the result has a trailing
            // newline.
            return builder.toString();
        } catch (Exception ex) {
            return null;
        }
    }



    /**
     * Function to genegate random numbers
     * @param min -
     * @param max -
     * returns random numbers
     * */
    public static int getRandomNumber(int min, int max)
    {
        Random rand = new Random();
        // Both ends are included, so (0,10) has 11 outcomes. If max is less than min, the bound
        // passed to nextInt is 0 or less, which makes it throw IllegalArgumentException.
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }


    /**
     * Function to get the MD5 hex string of a text
     * @param tmpStr -
     * @return MD5
     * */
    public  static final String md5(final String tmpStr) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text hashes by that
            // encoding.
            digest.update(tmpStr.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i=0; i<messageDigest.length; i++) {
                // Masking with 0xFF keeps negative bytes positive, and the loop pads each byte to
                // two lowercase digits. For example, 0x0A becomes "0a", giving 32 characters in
                // all.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Function get machine id
     * */
    public static String getTestDeviceId(Context con) {

        // Gives the MD5 of ANDROID_ID as 32 uppercase hex characters.
        return md5(Settings.Secure.getString(con.getContentResolver(), Settings.Secure.ANDROID_ID)).toUpperCase();

    }

    public static String time_string()
    {
        try {
            Locale currentLocale = Locale.getDefault();
            // Gives a 14-digit compact stamp with no separators, formatted in the default locale.
            SimpleDateFormat output = new SimpleDateFormat("yyyyMMddHHmmss",currentLocale);
            return output.format((new Date()));
        } catch(Exception ex){
            return "20000101000000";
        }
    }

    public static String now_string()
    {
        try {
            // Locale.US keeps the digits ASCII. The pattern matches str2datetime and dateAdd's
            // default format.
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);
            return output.format((new Date()));
        } catch(Exception ex){
            return "01/01/2000 00:00:00";
        }
    }

    public static Date str2datetime(String str1)
    {
        // Returns null when parsing fails. Parsing is lenient and reads from the start of the
        // string, so extra text after a valid stamp is ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);
        Date strDate = null;

        try {
            strDate = sdf.parse(str1);
        } catch (ParseException e) {
        }

        return strDate;
    }

    /**
     * All four preference helpers use the file named after the package name. apply writes to disk
     * in the background, but a later get already sees the new value.
     */
    public static void setlocalcookie(Context ctx,String key,String val)
    {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(key, val);
        editor.apply();
    }

    public static String getlocalcookie(Context ctx,String key)
    {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        // A missing key returns "" rather than null.
        String retval = sharedPrefs.getString(key,"");
        return retval;
    }


    public static void setlocalcookieInt(Context ctx,String key,int val)
    {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public static int getlocalcookieInt(Context ctx,String key)
    {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        // A missing key returns 0. A key holding a string makes getInt throw ClassCastException.
        int retval = sharedPrefs.getInt(key,0);
        return retval;
    }

    /**
     * Tries the market: scheme first, so an installed store app can open the page.
     */
    public static void force_redirect_to_download(Context ctx,String app_name)
    {
        try {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_name)));
        } catch (ActivityNotFoundException anfe) {
            // The fallback opens the same details page over https. This call is not itself
            // guarded.
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_name)));
        } catch (Exception ex){
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_name)));
        }
    }

    /**
     * Shifts a time by a number of days and formats it. An empty format means yyyy-MM-dd HH:mm:ss,
     * the form beforeads compares against. SimpleDateFormat here uses the default locale.
     */
    public static String dateAdd(String init_date, int adding_day, String format) {

        if(format.equals(""))
        {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(format);

        // An empty init_date starts from now. A parse failure is printed and also falls back to
        // now, with no error returned.
        if(init_date.isEmpty() == false)
        {
            try {
                cal.setTime(s.parse(init_date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Adding to DAY_OF_YEAR rolls over months and years. For example, -2 from now gives
        // exactly 48 hours earlier, except across a daylight-saving change.
        cal.add(Calendar.DAY_OF_YEAR,adding_day);

        return s.format(new Date(cal.getTimeInMillis()));
    }

}
