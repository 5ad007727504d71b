/*
 * Lists deal categories and deals in one list screen with a banner ad. onCreate picks a title by
 * language and starts DealProgressTask on the top-level categories URL. The task parses each
 * "contentList" item into parallel title and icon lists, then sets a new CustomAdapterDeals over
 * them. onItemClick uses the first character of the id to decide whether to open DealListing or
 * reload this list with a sub-category, which it does by setting url_id before starting a new
 * task. The fields url_id, url, title_array and icon_array are shared between the main thread and
 * the task.
 */
package com.torvofen.goaapp;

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

public class DealsMainActivity extends ListActivity{

	/**
	 * Parallel to icon_array: index i of each list comes from the same JSON item, and onItemClick
	 * maps a row position back through it.
	 */
	List<RowItemExplore> title_array = new ArrayList<RowItemExplore>();
	List<String> icon_array = new ArrayList<String>();
	/**
	 * Null until a sub-category is chosen; from then on every task fetches domain + url_id instead
	 * of the URL set in onCreate.
	 */
	String url_id = null;
	private static final String domain = "http://app-backend.example/get_categories/";
	private String url;
	ArrayList<HashMap<String, String>> jsonlist = new ArrayList<HashMap<String, String>>();
	CustomAdapterDeals adapter;
	ListView lv;
	String language;
	
	private static final String TITLE = "title";
	private static final String ICON = "icon";
	private static final String ID = "id";
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.explore_list);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);
	    RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativelayoutexplore);
	    layout.addView(adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		language = getIntent().getStringExtra("lang");
		
		// "ru" and "de" get their own titles; any other value gets the English one.
		if(language.equals("ru")){
			setTitle("сделок");
		}
		else if(language.equals("de")){
			setTitle("Anbieten");
		}
		else{
			setTitle("Explore");
		}
		
		// For example, lang "ru" gives domain + "deals.json?lang=ru".
		url = domain+ "deals.json"+"?lang="+language;
		Log.d("Message:","Fetching Deals categories");
		new DealProgressTask(this).execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
		Intent i;
	    switch (item.getItemId()) {
	    case android.R.id.home:
	    	// Up goes to the main screen that matches the language, and CLEAR_TOP closes the
	    	// activities above it.
	    	if(language.equals("ru"))
	    		i = new Intent(DealsMainActivity.this, MainActivityRussian.class);
	    	else if(language.equals("de"))
	    		i = new Intent(DealsMainActivity.this, MainActivityGerman.class);
	    	else
	    		i = new Intent(DealsMainActivity.this, MainActivity.class);
	    	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	startActivity(i);
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	/**
	 * position indexes title_array, so it must follow the same row order the adapter shows.
	 */
	public void onItemClick(int position)
	{

		
		String id = title_array.get(position).getId();
		Log.d("DEALS",title_array.get(position).getId());
		
		// For example, id "17" opens DealListing for deal 17, while id "hotels" reloads this list
		// from "hotels.json?lang=" plus the language.
		char firstChar = id.charAt(0);
		
		// Numeric ids are single deals; others are sub-categories to load in this list
		if(firstChar >='0' && firstChar <='9')
          {
            	Intent i  = new Intent(DealsMainActivity.this, DealListing.class );
				i.putExtra("id", id);
				i.putExtra("lang", language);
				startActivity(i);
          }
			else
			{		
				// Only the path and query are stored here; doInBackground adds domain in front
				// before fetching.
				url_id = title_array.get(position).getId() + ".json"+"?lang="+language;
				new DealProgressTask(this).execute();
				
			}
	
	}
	
private class DealProgressTask extends AsyncTask<String, Void, Boolean> {
    private ProgressDialog dialog;
    private Context context;
	private ListActivity activity;

  
    public DealProgressTask(ListActivity activity) {
        this.activity = activity;
        context = activity;
        dialog = new ProgressDialog(context);
    }
    
    
    protected void onPreExecute() {
        dialog.setMessage("Loading data..");
        dialog.show();
    }

    /**
     * The result is not read; a new adapter is built each time so it reads the lists that
     * doInBackground last created.
     */
    protected void onPostExecute(final Boolean success) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        lv = getListView();
        CustomAdapterDeals adapter = new CustomAdapterDeals(context, title_array, icon_array);
        lv.setAdapter(adapter);
 
    }


	@Override
	protected Boolean doInBackground(String... args) {
		  // Creating JSON Parser object
        JSONParser jParser = new JSONParser();
        Log.d("Message: ", "Fetching..");
      
        // On the first load url_id is null, so the url set in onCreate is fetched as it is.
        if(url_id == null)
        	Log.d("URL","is null");
        else
        {
        	Log.d("URL","is NOT null");
        	url = domain + url_id;
			// New lists, so a sub-category replaces the current rows rather than adding to them,
			// and the adapter on screen keeps reading its own lists until onPostExecute.
			title_array = new ArrayList<RowItemExplore>();
			icon_array = new ArrayList<String>();
			jsonlist.clear();
        }
        JSONArray json = jParser.getJSONFromUrl(url);
        Log.d("Message:", "Found!");
        
        // Each outer object holds a "contentList" whose items each become one row; a JSONException
        // skips the rest of that object and keeps rows already added.
        for(int k = 0;k<json.length();++k)
        {
        	
			JSONObject c;
			try {
				c = json.getJSONObject(k);
				JSONArray titles = c.getJSONArray("contentList");
				 for(int j = 0;j<titles.length();++j){
				     c = titles.getJSONObject(j);
				
				     String title = c.getString("title");
				     String id = c.getString("id");
				     
				     // The title, id and icon keys are all read before either list grows, so a
				     // missing key throws before either list changes and the lists stay aligned.
				     icon_array.add(c.getString("icon"));
				
				     RowItemExplore items = new RowItemExplore(title,id);
				     title_array.add(items);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
      
        }
		// Always null; success is reported only by the lists the task filled.
		return null;
	
	}
}
}
