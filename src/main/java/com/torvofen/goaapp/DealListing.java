/*
 * Shows one deal's details. onCreate reads the "id" and "lang" extras, builds the request URL and
 * starts DealProgressTask. That task fetches and parses the JSON off the main thread into the
 * field d, then fills the text views and starts LoadImage, which downloads the deal photo and
 * shows it or a placeholder. The up button returns to DealsMainActivity and keeps the language.
 * The views are bound in onCreate before the task starts, because both tasks' onPostExecute
 * methods write to them.
 */
package com.torvofen.goaapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

public class DealListing extends Activity{
	
	/**
	 * Base address only: onCreate appends the deal id, ".json" and a lang query to it.
	 */
	private static final String domain = "http://app-backend.example/get_deal/";
	
	TextView highlight, address, description, ph_no, note, name;
	ImageView img;
	/**
	 * Written by DealProgressTask.doInBackground on the worker thread and returned as its result;
	 * it holds the last content item parsed.
	 */
	Deal d;
	String id, language;
	private String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_listing);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		highlight = (TextView) findViewById(R.id.highlight);
		address = (TextView)findViewById(R.id.address2);
		description = (TextView)findViewById(R.id.description2);
		ph_no = (TextView)findViewById(R.id.contact);
		img = (ImageView) findViewById(R.id.imageView1);
		note = (TextView)findViewById(R.id.note);	
		name = (TextView)findViewById(R.id.bizname);
	
		Intent myIntent = getIntent();
		id = myIntent.getStringExtra("id");
		language = myIntent.getStringExtra("lang");
		// For example, id "42" and lang "de" give domain + "42.json?lang=de". A missing extra is
		// null, and string concatenation writes it as the text "null".
		url = domain+id+".json"+"?lang="+language;
		Log.d("Message:","Fetching Deal Listing: "+id);
		// The task gets this activity only as the context for its progress dialog; it reads the
		// URL from the field, not from execute arguments.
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
	    switch (item.getItemId()) {
	    case android.R.id.home:
	    	Intent i  = new Intent(DealListing.this, DealsMainActivity.class);
			i.putExtra("lang", language);
			// CLEAR_TOP closes the activities above an existing DealsMainActivity, so Back does
			// not come here again; passing lang keeps that list in the same language.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}

	/**
	 * Parses the deal in doInBackground off the main thread; onPreExecute and onPostExecute run on
	 * the main thread, so only they touch the dialog and the views.
	 */
	private class DealProgressTask extends AsyncTask<String, Void, Deal> {
	    private ProgressDialog dialog;
	    private Context context;

	    public DealProgressTask(Activity dealListing) {
	        this.context = dealListing;
	        dialog = new ProgressDialog(context);
	    }

	    protected void onPreExecute() {
	        dialog.setMessage("Loading data..");
	        dialog.show();
	    }

	    protected void onPostExecute(final Deal deal) {
	        if (dialog.isShowing()) {
	            dialog.dismiss();
	        }
	        // No deal parsed: the screen stays empty.
	        if (deal == null)
	            return;
	        
	       highlight.setText(deal.getHighlight());
	       
	       note.setText(deal.getNote());
	       
	       name.setText(deal.getBusiness_name());
	       
	       address.setText(deal.getBusiness_address());
	       
	       description.setText(deal.getBusiness_description());
	
	       // The "0" prefix is added before the null check. The check tests the raw value, not num.
	       // For example, "12345" is shown as "012345".
	       final String num = "0"+deal.getBusiness_contact_number();
	       
	       if ((deal.getBusiness_contact_number()!=null))
	       {
	       ph_no.setText("Contact Number: "+ num+" (Tap to Dial)");
	       
	       
	       // ACTION_DIAL opens the dialer with the number already filled in and does not place the
	       // call, so no call permission is used here.
	       ph_no.setOnClickListener(new View.OnClickListener() {
	           @Override
			  public void onClick(View arg0) {
	        	   
	            	Intent intent = new Intent(Intent.ACTION_DIAL);
	            	intent.setData(Uri.parse("tel:"+num));
	            	startActivity(intent);
	            }
	           });
	       }
	       // The photo download starts only after a deal has been parsed; its URL was built in
	       // doInBackground from the id and the "photo" field.
	       new LoadImage().execute(deal.getIcon());
	       
	    
	      
	    }


		@Override
		protected Deal doInBackground(String... args) {
			  // Creating JSON Parser object
	        JSONParser jParser = new JSONParser();
	        Log.d("Message: ", "Fetching..");
	        JSONArray json = jParser.getJSONFromUrl(url);
	       
	        Log.d("Message:", "Found!" +json.length());

	        // Each outer object's "contentList" is walked, and every item builds a new Deal that
	        // replaces d. With two items, only the second is shown.
	        for(int k = 0;k<json.length();++k)
	        {
	        	JSONObject c;
				// A JSONException, for example a missing "note" key, skips the rest of that outer
				// object; a Deal built earlier stays in d.
				try {
					c = json.getJSONObject(k);
					JSONArray titles = c.getJSONArray("contentList");
					for(int i = 0;i<titles.length();++i)
					{
				        c = titles.getJSONObject(i);
				        String highlight = c.getString("highlight");
				        Log.d("HIGHLIGHT",highlight);
				        
				        String note = c.getString("note");
				        
				        // The photo URL joins this deal's id and the photo file name from the
				        // JSON.
				        String icon = "http://media-store.example/uploads/deal/photo/"+id+"/"+c.getString("photo");
			       
				        String business_name = c.getString("name");
				        String business_description = c.getString("description");
				        // A missing or null contact number stays null, and no number is offered.
				        String business_contact_number = c.isNull("contact_number") ? null : c.getString("contact_number");
				        String business_address = c.getString("address");
				         d= new Deal(highlight,note,icon,business_name,business_description, business_contact_number, business_address);
				
					}
				        
				} catch (JSONException e) {
					e.printStackTrace();
				} 
		       
	        }
	        
	     
	      
			// If no item parsed, d is still null, and onPostExecute then leaves the screen empty.
			return d;
		}
	
	}
	/**
	 * Downloads the image at args[0] with a blocking GET, which runs off the main thread in
	 * doInBackground.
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
		       // Only status 200 is decoded; any other code is logged and bitmap stays null.
		       if(statusCode == 200)
		       {                   
		    	  
		           HttpEntity entity = response.getEntity(); 
		           byte[] bytes = EntityUtils.toByteArray(entity);
		           // decodeByteArray returns null when the bytes are not a decodable image, which
		           // leads to the placeholder.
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
	    	// Any failure above leaves bit null, so the placeholder is shown instead of an empty
	    	// view.
	    	if(bit!=null)
	    	{
	    		img.setImageBitmap(bit);
	    		
	    	}
	            else
	            {
	                img.setImageResource(R.drawable.placeholder);
	            }
	    }
	 
	}
}
