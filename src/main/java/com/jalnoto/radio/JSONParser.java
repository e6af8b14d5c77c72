package com.jalnoto.radio;

import android.content.Context;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a url and reads its body as a JSON object. A bad url, a server that does not answer or
 * a body that is not JSON throws, so that downloadJson can hand the message on.
 */
public class JSONParser {

	private Context mContext;

	public JSONParser(Context context) {
		this.mContext = context;
	}

	public JSONObject getJSONFromUrl(String url) throws IOException, JSONException {
		HttpClient client = new DefaultHttpClient();
		// Any status code is read the same way; only whether the body parses decides return or
		// throw.
		HttpResponse response = client.execute(new HttpGet(url));
		// UTF-8 applies only when the response names no charset.
		return new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
	}
}
