/*
 * Shows one event. onCreate reads "id" to build the data URL and "url" for the image.
 * EventProgressTask then fetches and parses the event JSON off the main thread into the field e
 * and fills the views, formatting the organiser, the date range and the entry fee. Only after that
 * does LoadImage download the image from the passed URL and set it on the image view. Unlike
 * DealListing, no language is sent, and the image address comes from the launching intent rather
 * than from the JSON.
 */
package com.torvofen.goaapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventListing extends Activity{
	
	/**
	 * onCreate appends the event id and ".json"; no lang query is added.
	 */
	private static final String domain = "http://app-backend.example/get_event/";
	private String url;
	TextView name, venue, description, organiser, duration,entry;
	ImageView img;
	/**
	 * Set by doInBackground; when the array holds several objects, the last one parsed wins.
	 */
	HappeningEvents e;
	String img_url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_listing);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		name = (TextView) findViewById(R.id.name);
		venue = (TextView)findViewById(R.id.address2);
		description = (TextView)findViewById(R.id.description2);
		organiser = (TextView) findViewById(R.id.organisers);
		img = (ImageView) findViewById(R.id.imageView1);
		duration = (TextView) findViewById(R.id.duration);
		entry = (TextView)findViewById(R.id.entry);
		Intent myIntent = getIntent();
		String id = myIntent.getStringExtra("id");
		// Passed unchanged to LoadImage once the event has loaded.
		img_url = myIntent.getStringExtra("url");
		url = domain+id+".json";
		new EventProgressTask(this).execute();
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	private class EventProgressTask extends AsyncTask<String, Void, HappeningEvents> {
	    private ProgressDialog dialog;
	    private Context context;

	    public EventProgressTask(Activity eventsListing) {
	        this.context = eventsListing;
	        dialog = new ProgressDialog(context);
	    }

	    protected void onPreExecute() {
	        dialog.setMessage("Loading data..");
	        dialog.show();
	    }

	    protected void onPostExecute(final HappeningEvents event) {
	        if (dialog.isShowing()) {
	            dialog.dismiss();
	        }
	        // No event parsed: the screen stays empty.
	        if (event == null)
	            return;
	       
	       name.setText(event.getName());
	     
	       venue.setText(event.getVenue());
	       
	      
	       description.setText(event.getDesc());
	       
	     
	       organiser.setText("Organised By: "+event.getOrganisers());
	       
	       // The dates are shown as the strings received, with no parsing, for example "FROM A TO
	       // B".
	       duration.setText("FROM "+event.getStartdate()+" TO "+ event.getEnddate());
	       
	       String fee = event.getEntry();
	       Log.d("FEE",""+fee);
	       
	       if(fee!=null)
	       {
	    	   // The fee is compared as text, so only "0.0" in any case becomes FREE; "0" is shown
	    	   // as "Entry Fee: 0".
	    	   if(fee.equalsIgnoreCase("0.0"))
		       {
		    	   entry.setText("Entry Fee: FREE");
		       }
		       else
		       {
		    	   
		    	   entry.setText("Entry Fee: "+fee);
		       }
	       
	       }
	       
	       else
	       {
	    	   entry.setText("Entry Fee: NOT AVAILABLE");
	       }
	       
	     // The image loads only after an event was parsed, since a null event returns earlier.
	     new EventListing.LoadImage().execute(img_url);
	       
	    
	      
	    }


		@Override
		protected HappeningEvents doInBackground(String... args) {
			  // Creating JSON Parser object
	        JSONParser jParser = new JSONParser();
	        Log.d("Message: ", "Fetching..");
	        JSONArray json = jParser.getJSONFromUrl(url);
	       
	        Log.d("Message:", "Found!");

	        // Each top-level object carries the event fields directly, with no contentList, and
	        // each successful parse replaces e.
	        for(int k = 0;k<json.length();++k)
	        {
	        	JSONObject c;
				// A JSONException from a missing key skips that object and keeps any event parsed
				// earlier.
				try {
					c = json.getJSONObject(k);
				
			       String name = c.getString("name");
			       Log.d("Tag",name);
			       String venue = c.getString("venue");
			       String desc = c.getString("description");
			     
			        String organisers = c.getString("organised_by");
			        String start_date = c.getString("start_date");
			        String end_date = c.getString("end_date");
			        // A missing or null fee stays null, shown as NOT AVAILABLE.
			        String entry = c.isNull("entry_fee") ? null : c.getString("entry_fee");
			     
			        e= new HappeningEvents(name, venue, desc, organisers,
							 start_date, end_date, entry);
				     
			     
			        
				} catch (JSONException e) {
					// Inside this catch, e names the exception, not the field.
					e.printStackTrace();
				} 
		       
	        }
	        
	     
	
			// Null if no object parsed; onPostExecute then leaves the views empty.
			return e;
		}
	
	}
	
	/**
	 * Downloads img_url with a blocking GET off the main thread; it decodes only status 200.
	 */
	private class LoadImage extends AsyncTask<String, Void, Bitmap> 
	{
		Bitmap bitmap;
		 
	    public LoadImage() {
	    }
	 
	    @Override
	    protected Bitmap doInBackground(String... args) {
	    	HttpUriRequest request = new HttpGet(args[0]);
		    HttpClient httpClient = new DefaultHttpClient();
		    try{
		       HttpResponse response = httpClient.execute(request);
		      
		       StatusLine statusLine = response.getStatusLine();
		       int statusCode = statusLine.getStatusCode();
		       if(statusCode == 200)
		       {                   
		    	  
		           HttpEntity entity = response.getEntity(); 
		           byte[] bytes = EntityUtils.toByteArray(entity);
		           // decodeByteArray returns null for bytes it cannot decode.
		           bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		           Thread.sleep(1000);    
		           
		             
		       }
		       else
		       {
		           Log.d("Errormsg", "Download failed, HTTP response code "+statusCode+" - "+statusLine.getReasonPhrase());
		       }
		       
		    }
		    catch (Exception er){
		        //writes the log. 
		        Log.e("Error",""+ er);
		    }
		    finally {
		        // Runs on success and on failure, releasing the client's connections.
		        httpClient.getConnectionManager().shutdown();
		    }
		    return bitmap;
	    }
	 
	    @Override
	    protected void onPostExecute(Bitmap bit) {
	     
	                // With no null check here, a failed download passes null, which leaves the
	                // view without an image.
	                img.setImageBitmap(bit);
	    }
	 
	}
	
}
