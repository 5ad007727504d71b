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
 * Lists today's events from a JSON feed, loading them on a background thread behind a progress
 * dialog.
 */
public class TodayActivity extends ListActivity {

    // Progress Dialog
    private ProgressDialog pDialog;

    String language;
    // Creating JSON Parser object
    JSONParser jsonParser = new JSONParser();

    ArrayList<HashMap<String, String>> eventsList;
    List<RowItemEvents> title_array = new ArrayList < RowItemEvents > ();
    /**
     * Filled in step with title_array, so index i in both lists is the same event; both are passed
     * to CustomAdapterEvents together.
     */
    List<String> icon_array = new ArrayList < String > ();
    // url to get today's events list
    private static final String EVENTS_TODAY_URL = "http://eventfeed.example/event/today.json";

    // JSON Node names
    private static final String TAG_MAIN = "contentList";
    private static final String TAG_ID = "id";
    private static final String TAG_EVENT_NAME = "name";
    private static final String TAG_VENUE = "venue";
    private static final String TAG_START_DATE = "start_date";

    // events JSONArray
    JSONArray events = null;
    ListView lv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.events_nextweek);

        language= getIntent().getStringExtra("lang");
        // Hashmap for ListView
        eventsList = new ArrayList < HashMap < String, String >> ();

        // Loading events in Background Thread
        new LoadEvents(this).execute();

    }
    /**
     * Background Async Task to Load all Events by making HTTP Request
     */
    class LoadEvents extends AsyncTask<String, String, String> {

        private Context context;

        public LoadEvents (ListActivity activity){

            context = activity;
        }
        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading Events for Today ...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting All Events from url
         */
        @Override
        protected String doInBackground(String...args) {

            // getting JSON string from URL
            JSONArray json = new JSONParser().getJSONFromUrl(EVENTS_TODAY_URL);

            try {
                // Expects a top-level array whose first object holds "contentList". An empty
                // top-level array or a missing key throws JSONException, which is caught below.
                JSONObject obj = json.getJSONObject(0);

                events = obj.getJSONArray(TAG_MAIN);

                // looping through All Events
                if(events.length()==0)
                {
                    // onPostExecute shows the returned text as a toast; returning null means there
                    // is nothing to report.
                    return "No Events Found for Today!";
                }
                else
                {
                    for (int i = 0; i < events.length(); i++) {
                        JSONObject c = events.getJSONObject(i);

                        // Storing each json item in variable
                        String id = c.getString(TAG_ID);
                        String name = c.getString(TAG_EVENT_NAME);
                        String venue = c.getString(TAG_VENUE);
                        String start_date = c.getString(TAG_START_DATE);
                        // The value is unused; an event with no "icon" field is kept
                        c.optString("icon");

                        // The icon URL is read from photo.thumb.url, and a missing level throws
                        // and ends the loop.
                        JSONObject photo = c.getJSONObject("photo");
                        JSONObject thumb = photo.getJSONObject("thumb");
                        String icon = thumb.getString("url");

                        icon_array.add(icon);

                        RowItemEvents items = new RowItemEvents(id, name, venue, start_date, icon);

                        title_array.add(items);
                    }
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        protected void onPostExecute(String message) {
            // dismiss the dialog after getting all events
            pDialog.dismiss();

                if (message != null) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }

            // Runs on the UI thread after doInBackground, so the lists are complete here. The
            // adapter is set even when they are empty.
            lv = getListView();
            CustomAdapterEvents adapter = new CustomAdapterEvents(context, title_array, icon_array);
            lv.setAdapter(adapter);
        }
    }

}
