/*
 * Makes a blocking HTTP GET and turns the response body into a JSONArray. Any failure gives an
 * empty array, so callers only ever see zero or more items.
 */
package com.torvofen.goaapp;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

/**
 * Fetches a URL and parses its body as a JSON array. No caller checks for null, so a network or
 * parse failure is logged and gives an empty array.
 */
public class JSONParser {

	public JSONArray getJSONFromUrl(String url) {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			// The status code is not checked; an error page whose body is not a JSON array fails
			// to parse and ends in the empty array below.
			return new JSONArray(EntityUtils.toString(response.getEntity(), "UTF-8"));
		} catch (Exception e) {
			Log.e("JSONParser", "Could not load " + url + ": " + e);
			return new JSONArray();
		} finally {
			// Runs on both paths, so each call's client releases its connections before returning.
			client.getConnectionManager().shutdown();
		}
	}
}
