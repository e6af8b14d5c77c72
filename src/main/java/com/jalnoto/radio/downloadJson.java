/*
 * AsyncTask that downloads one JSON object from a URL on a background thread using JSONParser,
 * then reports the outcome to a callback on the UI thread. doInBackground stores the parsed object
 * in a field and returns an error string or null. onPostExecute turns that into exactly one
 * listener call: either the JSON with a null exception, or null with an exception.
 */
package com.jalnoto.radio;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

public class downloadJson extends AsyncTask<String, String, String> {
	
    private Context mContext;
    private OnTaskCompleted listener;
    /**
     * Written in doInBackground and read in onPostExecute. AsyncTask orders these two steps, so no
     * extra locking is used.
     */
    private JSONObject json;
    private String TAG = "downloadJson";
    private String url;
    Dialog mLoadingDialog;
	private boolean mShowLoadingEffect = true;

    public interface OnTaskCompleted {
        void onTaskCompleted(JSONObject json, Exception e);
    }
    
    public downloadJson(Context context, OnTaskCompleted listener,
			String url) {
    	this.listener = listener;
		this.url = url;
		this.mContext = context;

	}

	public downloadJson(Context context, OnTaskCompleted listener,
			String url, boolean showLoadingEffect) {
		this.listener = listener;
		this.url = url;
		this.mContext = context;
		this.mShowLoadingEffect = showLoadingEffect;
	}
    
    @Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (mShowLoadingEffect) {
			
		}
	}

	@Override
    protected String doInBackground(String... args) {
        JSONParser jsonParser = new JSONParser(mContext);
        Exception ex = null;
        try {
            json = jsonParser.getJSONFromUrl(url);
            
        } catch (Exception e) {
            e.printStackTrace();
            ex = e;
        }
        // A returned string means failure and null means success. The exception's toString becomes
        // that string.
        if (ex != null) {
            return ex.toString();
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String error_message) {
    	if(mLoadingDialog != null)
    		mLoadingDialog.dismiss();
    	// With no listener, the result is dropped after any dialog is dismissed.
    	if(listener == null) {
    		return;
    	}
    	if (error_message != null) {
            // The listener receives a new Exception whose message is the original's toString. The
            // original exception's type and stack trace are not passed on.
            listener.onTaskCompleted(null, new Exception(error_message));
    	} else if(json == null) {
    		// Covers a fetch that raised nothing but produced no object.
    		listener.onTaskCompleted(null, new Exception("JSON return null"));
    	} else {
    		
    		listener.onTaskCompleted(json, null);
    	}
    }
}
