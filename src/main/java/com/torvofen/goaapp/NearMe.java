package com.torvofen.goaapp;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map of places near the device. The action bar spinner picks a category, which is fetched in the
 * background and drawn as markers around the user's position.
 */
public class NearMe extends Activity implements ActionBar.OnNavigationListener {
	private ActionBar actionBar;
	
	private ArrayList<SpinnerNavItem> navSpinner;

	private TitleNavigationAdapter adapter;
	private GoogleMap googleMap;

	private static final String domain = "http://city-guide.example/";
	List<String> biz_array = new ArrayList<String>();						
	GPSTracker gps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.near_me);

		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);

		// Getting reference to the MapFragment of near_me.xml
		MapFragment fm = (MapFragment) getFragmentManager().findFragmentById(R.id.map);

		// Getting GoogleMap object from the fragment
		googleMap = fm.getMap();

		gps = new GPSTracker(NearMe.this);

		// check if GPS enabled		
		if(gps.canGetLocation()){

			double latitude = gps.getLatitude();
			double longitude = gps.getLongitude();
			LatLng LOC = new LatLng(latitude, longitude);
			// Jumps straight to the position at zoom 15, then animates to zoom 15 over 2000 ms.
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LOC,15));
			googleMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
			// Creating a marker
			MarkerOptions marker = new MarkerOptions().position(
					new LatLng(latitude, longitude)).title("You are here!");

			// Changing marker icon
			marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));

			// adding marker
			googleMap.addMarker(marker);

		}else{
			// can't get location
			// GPS or Network is not enabled
			// Ask user to enable GPS/network in settings
			gps.showSettingsAlert();
		}

		// Hide the action bar title
		actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(false);

		// Enabling Spinner dropdown navigation
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

		// Spinner title navigation data
		navSpinner = new ArrayList<SpinnerNavItem>();
		// The second value is the category id placed in the request URL. Spinner position indexes
		// this list, so order must match what the spinner shows.
		navSpinner.add(new SpinnerNavItem("Stay", "12"));
		navSpinner.add(new SpinnerNavItem("Dine & Drink", "13"));
		navSpinner.add(new SpinnerNavItem("Shop", "14"));
		navSpinner.add(new SpinnerNavItem("Attractions", "15"));	
		navSpinner.add(new SpinnerNavItem("Health Care", "16"));		
		navSpinner.add(new SpinnerNavItem("Recreation", "17"));
		navSpinner.add(new SpinnerNavItem("Money/Currency", "19"));

		// title drop down adapter
		adapter = new TitleNavigationAdapter(getApplicationContext(),
				navSpinner);

		// assigning the spinner navigation
		actionBar.setListNavigationCallbacks(adapter, this);	

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
		case android.R.id.home:

			Intent i = new Intent(NearMe.this, MainActivity.class);
			// If MainActivity is already in the stack, the activities above it are removed rather
			// than a new copy being added.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

			return true;
		default: 
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {

		// Each selection needs a new task because an AsyncTask instance can only be executed once.
		new MapProgressTask(NearMe.this).execute(navSpinner.get(itemPosition));		
		return true;


	}
	private class MapProgressTask extends AsyncTask<SpinnerNavItem, Void, Boolean> {

		private ProgressDialog dialog;
		private Context context;
		/**
		 * Filled on the background thread in getCoordinatesFromId and read in onPostExecute, which
		 * runs after it. Each task has its own, so a category still loading does not mix with the one
		 * on the map.
		 */
		List<LatLong> coordinates = new ArrayList<LatLong>();
		
        public MapProgressTask(NearMe mainActivity) {
            context = mainActivity;
           dialog = new ProgressDialog(context); 
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Loading data..");
            dialog.show();
        }    

        @Override
        protected void onPostExecute(Boolean success) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // clear() also removes the "You are here!" marker, so it is added again before the
            // place markers.
            googleMap.clear();
			if(gps.canGetLocation()){
			
			double latitude = gps.getLatitude();
			double longitude = gps.getLongitude();
			LatLng LOC = new LatLng(latitude, longitude);
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LOC,15));
			googleMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
			// Creating a marker
			MarkerOptions marker = new MarkerOptions().position(
					new LatLng(latitude, longitude)).title("You are here!");

			// Changing marker icon
			marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));

			// adding marker
			googleMap.addMarker(marker);
			}else{
				// can't get location
				// GPS or Network is not enabled
				// Ask user to enable GPS/network in settings
				gps.showSettingsAlert();
			}
			for(int i=0;i<coordinates.size();i++)
			{
				Log.d("COORDINATES","Latitude:"+coordinates.get(i).getLat()+" \nLongitude:"+coordinates.get(i).getLon());
				// Coordinates arrive as strings, e.g. "15.49" parses to 15.49. getCoordinatesFromId
				// keeps only places whose coordinates parse.
				MarkerOptions bizmarker = new MarkerOptions().position(
						new LatLng(Double.parseDouble(coordinates.get(i).getLat()), Double.parseDouble(coordinates.get(i).getLon()))).title(coordinates.get(i).getName());
				googleMap.addMarker(bizmarker);
			}
			coordinates.clear();
			biz_array.clear();
        }

        @Override
        protected Boolean doInBackground(SpinnerNavItem... params) {
            Log.d("doInBackground", params[0].getId());
			getCoordinatesFromId(params[0].getId());            
            // The result is null, and onPostExecute does not read it.
            return null;
        }
        private void getCoordinatesFromId(String id) {
			Log.d("Heya", "Heya");
			JSONParser jParser = new JSONParser();
			String url = domain + "get_gps_categories/" + id + ".json";
			Log.d("getIds", id);
			// getting JSON string from URL
			JSONArray json = jParser.getJSONFromUrl(url);

			// looping through all categories
			for (int i = 0; i < json.length(); i++) {
				// The try wraps one outer element. A JSON error skips the rest of that element,
				// keeps the places already added, and moves on to the next element.
				try {
					JSONObject jObject = json.getJSONObject(i);
					// Expected shape: an array of objects, each holding a contentList array of
					// {name, latitude, longitude}.
					JSONArray title = jObject.getJSONArray("contentList");
					for (int j = 0; j < title.length(); j++) {
						JSONObject c = title.getJSONObject(j);

						// Storing each json item in variable

						String name = c.getString("name");
						String latitude = c.getString("latitude");
						String longitude = c.getString("longitude");
						Log.d("Latitude", latitude);
						// Places with empty or non-numeric coordinates are left off the map.
						try {
							Double.parseDouble(latitude);
							Double.parseDouble(longitude);
							coordinates.add(new LatLong(latitude, longitude, name));
						} catch (NumberFormatException e) {
							Log.d("Latitude", "No position for " + name);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		private void getlatlon(String id) {
			JSONParser jParser = new JSONParser();
			String url = domain + "get_business/" + id + ".json";

			// getting JSON string from URL
			JSONArray json = jParser.getJSONFromUrl(url);

			// looping through all businesses
			for (int i = 0; i < json.length(); i++) {
				try {
					JSONObject ti = json.getJSONObject(i);
					String latitude = ti.getString("latitude");
					String longitude = ti.getString("longitude");
					String name = ti.getString("name");
					// Places with an empty latitude are left off the map.
					if (!latitude.equals("")) {
						coordinates.add(new LatLong(latitude, longitude,name));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
    }	
}
