/*
 * Lists categories fetched as JSON for the language in the launching intent, under a banner ad.
 * onCreate builds the request URL and starts ExploreProgressTask. Its background step flattens
 * every "contentList" entry into title_array and icon_array, and its completion step binds them to
 * a new CustomAdapter. onItemClick either opens BusinessListing or stores a sub-category path in
 * url_id and reruns the task. The Home action returns to the main activity for the language.
 */
package com.torvofen.goaapp;

import android.app.ActionBar;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Explore extends ListActivity {
	
	/**
	 * title_array and icon_array grow together, one element each per JSON entry, so position k in
	 * one matches position k in the other; the adapter and onItemClick rely on that pairing.
	 */
	List<RowItemExplore> title_array = new ArrayList<RowItemExplore>();
	List<String> icon_array = new ArrayList<String>();
	ListView lv;
	CustomAdapter adapter;
	String language;

	private static final String domain = "http://api.example/get_categories/";
	private static final String ICON = "icon";
	private static final String ID = "id";
	private static final String TITLE = "title";
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


	 
	/**
	 * Null until the first drill-down; from then on every task run rebuilds url from it instead of
	 * the explore.json URL.
	 */
	String url_id = null;
	
	ArrayList<HashMap<String, String>> jsonlist = new ArrayList<HashMap<String, String>>();
	private AdView adView;
	private String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.explore_list);
		
		ActionBar ab=getActionBar();

		ab.setDisplayHomeAsUpEnabled(true);
		
		//Set the BannerAd//
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);

	    RelativeLayout layout = (RelativeLayout)findViewById(R.id.relativelayoutexplore);
	    layout.addView(adView);

	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    
		Intent i = getIntent();
		// The "lang" extra is required, since equals is called on language directly; any value
		// other than "ru" or "de" gets the English title and English home screen.
		language = i.getStringExtra("lang");
		
		if(language.equals("ru")){//Cyrillic
			setTitle("обследовать");
			
		}
		else if(language.equals("de")){//German
			setTitle("Entdecken");
		}
		else {
			setTitle("Explore");
		}

		// For "de" this gives domain + "explore.json?lang=de".
		url = domain + "explore.json?lang=" + language;
		Log.d("Message:", "Fetching Explore categories");
		new ExploreProgressTask(Explore.this).execute();
		
		
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean ret = false;
	    Intent intent;
	    switch(item.getItemId()) {
	    case android.R.id.home:
	    	//Return to the main activity.
	    	if(language.equals("ru")){//Cyrillic
	    		 intent=new Intent(this,MainActivityRussian.class);
	    	}
	    	else if(language.equals("de")){//German
	    		 intent=new Intent(this,MainActivityGerman.class);
	    	}
	    	else {
            //This is the Home button
		       intent=new Intent(this,MainActivity.class);
	    	}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);
	    ret = true;
	    break;
	    default:
	    	ret = super.onOptionsItemSelected(item);
	    	break;
	    }
	    return ret;
	}

	
	
	/**
	 * Takes no execute arguments: it reads url and url_id and writes title_array and icon_array on
	 * the enclosing activity.
	 */
	private class ExploreProgressTask extends AsyncTask<String, Void, Boolean>{
    	
	        private ProgressDialog dialog;
	        private Context context;
	        private ListActivity activity;

	        public ExploreProgressTask(ListActivity activity)
	        {
	            this.activity = activity;
	            context = activity;
	            dialog = new ProgressDialog(context);
	        }

	        protected void onPreExecute() {
	            dialog.setMessage("Loading data..");
	            dialog.show();
	        }

	        /**
	         * Runs on the main thread, so the list view can be touched here; each run builds a new
	         * adapter over whatever lists the fields currently point to.
	         */
	        protected void onPostExecute(final Boolean success) {
	            if (dialog.isShowing()) {
	                dialog.dismiss();
	            }
	            
				lv=getListView();
				CustomAdapter adapter=new CustomAdapter(context, title_array,icon_array);
				lv.setAdapter(adapter);
	         
	        }

		@Override
		protected Boolean doInBackground(String... args) {
			JSONParser jParser = new JSONParser();
						 
			 
			Log.d("Message: ", "Fetching..");
			// getting JSON string from URL
			if (url_id == null){
	     		Log.d("URL", "is null");
			}
			else{
				Log.d("URL", "is NOT null");
				// Example: with url_id "beaches.json?lang=en", url becomes domain +
				// "beaches.json?lang=en" and keeps that value for later runs.
				url = domain + url_id;

				// new lists, so the adapter on screen keeps its own until onPostExecute
				title_array = new ArrayList<RowItemExplore>();
				icon_array = new ArrayList<String>();
				jsonlist.clear();
			}
			JSONArray json = jParser.getJSONFromUrl(url);
			Log.d("Message:", "Found!");
		
			String title = "";
			String id = "";
			 RowItemExplore items;
			 // looping through All parent Objects
			 for(int i = 0; i < json.length(); i++){
				 JSONObject c;
				 try {
					c = json.getJSONObject(i);
					JSONArray titles = c.getJSONArray("contentList");
					 // looping through All nested Objects
					 for (int j = 0; j < titles.length(); j++) {
					 	JSONObject entry = titles.getJSONObject(j);
					 	title = entry.getString(TITLE);
					 	id = entry.getString(ID);
					 	icon_array.add(entry.getString(ICON));
					 	
				 		items = new RowItemExplore(title,id);
				 		title_array.add(items);
					 }

				 } catch (JSONException e) {
					e.printStackTrace();
				 }

			 }		 
			return null;
		}

	    }
	
	
		/**
		 * An id whose first character is a digit opens BusinessListing with the id and language.
		 * Any other id names a sub-category, so "food" under "en" sets url_id to
		 * "food.json?lang=en". An empty id throws at charAt.
		 */
		public void onItemClick(int position) {
			String id = title_array.get(position).getId();
			
			char firstChar = id.charAt(0);
			if(firstChar >= '0' && firstChar <= '9'){
    			Intent i = new Intent(this, BusinessListing.class);
                // send the id parameter
		        i.putExtra("id", id);
		        i.putExtra("lang", language);
		        startActivity(i);
			}
			else {
				// recall asynctask
				// Store the new URL
				url_id = title_array.get(position).getId() + ".json" + "?lang=" + language;
				new ExploreProgressTask(Explore.this).execute();
			}

		}

}
