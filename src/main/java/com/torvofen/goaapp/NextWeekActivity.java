/*
 * Fetches next-week events as JSON and shows them in a list. LoadEvents first shows a
 * non-cancelable progress dialog. On a background thread it reads the "contentList" array of the
 * first top-level object into RowItemEvents and into a parallel list of thumbnail URLs. Back on
 * the UI thread it dismisses the dialog, shows any returned message as a toast, and binds both
 * lists through CustomAdapterEvents.
 */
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

public class NextWeekActivity extends ListActivity {

	// Progress Dialog
	private ProgressDialog pDialog;

	JSONParser jsonParser = new JSONParser();


	// next week events JSON url
	private static final String EVENTS_NEXT_WEEK_URL = "http://city-guide.example/event/next_week.json";


	private static final String TAG_MAIN = "contentList";
	private static final String TAG_START_DATE = "start_date";
	private static final String TAG_ID = "id";
	private static final String TAG_EVENT_NAME = "name";
	private static final String TAG_VENUE = "venue";
	ListView lv;

	ArrayList<HashMap<String, String>> eventsList;
	/**
	 * Filled only in doInBackground and read in onPostExecute, which runs after it; entry i here
	 * and entry i in icon_array describe the same event, because both are appended together.
	 */
	List<RowItemEvents> title_array = new ArrayList<RowItemEvents>();						
	List<String> icon_array = new ArrayList<String>();
	JSONArray events = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events_nextweek);


		eventsList = new ArrayList<HashMap<String, String>>();
		// loading events in a background Async task
		new LoadEvents(NextWeekActivity.this).execute();

	}

	class LoadEvents extends AsyncTask<String, String, String> {
		private Context context;

		public LoadEvents(ListActivity activity) {		
			context = activity;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Loading Events for Next Week ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			JSONArray json = new JSONParser().getJSONFromUrl(EVENTS_NEXT_WEEK_URL);
			// looping through all events
			try {
				// Only the first element of the top-level array is read; any later elements are
				// ignored.
				JSONObject ti=json.getJSONObject(0);
				events = ti.getJSONArray(TAG_MAIN);
				// Nothing to show when the list is empty
				if (events.length()==0) {
					return "No Events Found for Next Week!";

				} else {

					for (int i = 0; i < events.length(); i++) {
						JSONObject c = events.getJSONObject(i);
						String id = c.getString(TAG_ID);
						String name = c.getString(TAG_EVENT_NAME);
						String venue = c.getString(TAG_VENUE);
						String date = c.getString(TAG_START_DATE);
						// The value is discarded; an event with no "icon" key is kept.
						c.optString("icon");
						// A missing photo, thumb or url throws JSONException, which the catch
						// below turns into a stack trace; events added before it still appear, and
						// later ones are skipped.
						JSONObject photo=c.getJSONObject("photo");
						JSONObject thumb=photo.getJSONObject("thumb");
						String icon_url=thumb.getString("url");
						icon_array.add(icon_url);
						RowItemEvents items = new RowItemEvents(id, name, venue, date, icon_url);
						title_array.add(items);

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}


			// A full list and a parse failure both return null, so onPostExecute shows no toast
			// for either.
			return null;
		}

		protected void onPostExecute(String message) {
			pDialog.dismiss();
			if(message!=null)
				Toast.makeText(getApplicationContext(), message,
						Toast.LENGTH_LONG).show();
			// The list is bound even when nothing was parsed, which gives an adapter with no rows.
			lv=getListView();
			CustomAdapterEvents adapter = new CustomAdapterEvents(context, title_array,icon_array);
			lv.setAdapter(adapter);
		}

	}
}
