package com.torvofen.goaapp;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists all events. They are fetched from a JSON endpoint in a background task and shown through
 * CustomAdapterEvents.
 */
public class AllActivity extends ListActivity {

	private ProgressDialog pDialog;

	// Creating JSON Parser object
	JSONParser jsonParser = new JSONParser();
	ArrayList<HashMap<String, String>> eventsList;

	
	// url to get all Events list
	private static final String EVENTS_ALL_URL = "http://api.example/events.json";
	// JSON Node names
	private static final String TAG_ID = "id";
	private static final String TAG_EVENT_NAME = "name";
	private static final String TAG_VENUE = "venue";
	private static final String TAG_START_DATE="start_date";
	private static final String TAG_MAIN = "contentList";
	/**
	 * title_array and icon_array are filled in step, so index i of both lists describes the same
	 * event. The adapter reads them as a pair.
	 */
	List<RowItemEvents> title_array=new ArrayList<RowItemEvents>() ;
	List<String> icon_array=new ArrayList<String>();

	// events JSONArray
	JSONArray events = null;
	ListView lv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events_nextweek);


		// Hashmap for ListView
		eventsList = new ArrayList<HashMap<String, String>>();

		// Loading events in Background Thread
		new LoadEventsAll(this).execute();

	}
	class LoadEventsAll extends AsyncTask<String, String, String>{
		private Context context;

		public LoadEventsAll(ListActivity activity) {
			this.context = activity;
		}



		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Loading All Events ...");
			pDialog.setIndeterminate(false);
			// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All events from url
		 * */
		protected String doInBackground(String... args) {
			// getting JSON string from URL
			JSONParser jParser = new JSONParser();
			JSONArray json = jParser.getJSONFromUrl(EVENTS_ALL_URL);

			try {
				// Getting Array of Events
				JSONObject ti=json.getJSONObject(0);
				events = ti.getJSONArray(TAG_MAIN);

				// The loop is skipped here. onPostExecute toasts this text and still sets an
				// adapter over the empty lists.
				if(events.length()==0)
				{
					return "No Events Found!";
				}
				// looping through All Events
				for (int i = 0; i < events.length(); i++) {
					JSONObject c = events.getJSONObject(i);

					// Storing each json item in variable

					String id=c.getString(TAG_ID);
					String name = c.getString(TAG_EVENT_NAME);
					String venue = c.getString(TAG_VENUE);
					String start_date = c.getString(TAG_START_DATE);


					// The "icon" value is replaced by photo.thumb.url, so a missing "icon" key
					// is no error.
					String icon=c.optString("icon");
					JSONObject photo=c.getJSONObject("photo");
					JSONObject thumb=photo.getJSONObject("thumb");
					icon=thumb.getString("url");

					icon_array.add(icon);

					RowItemEvents items=new RowItemEvents(id,name,venue,start_date,icon);
					title_array.add(items);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String message) {
			// dismiss the dialog after getting all Events
			pDialog.dismiss();     

			if(message!=null)
			{
				// A non-null result means no events were found
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
			}

			lv=getListView();
			CustomAdapterEvents adapter = new CustomAdapterEvents(context,title_array,icon_array);

			lv.setAdapter(adapter);



		}
	}
}
