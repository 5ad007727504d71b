/*
 * Loads one business by id from a JSON endpoint and fills a detail screen with it. onCreate builds
 * the request URL from the "id" and "lang" intent extras and starts BusinessProgressTask. That
 * task fetches and parses the JSON array off the main thread and returns a Business. Its
 * onPostExecute fills the text views and then starts LoadImage, which downloads the picture and
 * sets it, or a placeholder. Both tasks touch the activity's views only in onPostExecute, on the
 * UI thread.
 */
package com.torvofen.goaapp;

import android.app.ActionBar;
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

public class BusinessListing extends Activity{

	// creating  variables
	TextView name;
	TextView address;
	TextView description;
	TextView ph_no;
	ImageView img;
	TextView website;
	/**
	 * Last business parsed by BusinessProgressTask; it stays null if no element parsed.
	 */
	Business b;
	String language;

	private static final String domain="http://api.example/get_business/";
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// setting up the contentview
		setContentView(R.layout.business_listing);
		ActionBar ab=getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		// initializing all the variables
		name=(TextView)findViewById(R.id.name);
		address=(TextView)findViewById(R.id.address2);
		description=(TextView)findViewById(R.id.description2);
		ph_no=(TextView)findViewById(R.id.contact);
		img=(ImageView)findViewById(R.id.imageView1);
		website=(TextView)findViewById(R.id.website);

		// getting intent data
		Intent myIntent = getIntent();
		// using the immediate parent data to get the id of the business in question
		String main_url=myIntent.getStringExtra("id");
		language=myIntent.getStringExtra("lang");
		// For example, id "42" and lang "de" give domain + "42.json?lang=de".
		url=domain + main_url + ".json?lang=" + language;
		Log.d("Message:", "Fetching Business Listing: " + main_url);
		new BusinessProgressTask(this).execute();

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		Intent i;
		switch (item.getItemId()) 
		{
		case android.R.id.home:
			// Up returns to Explore and passes the language on, so that screen keeps it.
			i = new Intent(this, Explore.class);
			i.putExtra("lang", language);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	private void AboutUs()
	{
		Intent i = new Intent(this, AboutUs.class);
		startActivity(i);
	}
	private class BusinessProgressTask extends AsyncTask<String, Void, Business>
	{
		private ProgressDialog dialog;
		private Context context;

		public BusinessProgressTask(Activity businessListing) {
			context = businessListing;
			// Built here with the activity as context, so the dialog is ready before onPreExecute
			// shows it.
			dialog = new ProgressDialog(context);
		}

		@Override
		protected void onPreExecute() 
		{
			dialog.setMessage("Loading data..");
			dialog.show();
		}

		protected void onPostExecute(Business biz) 
		{
			// Dismiss is called only while the dialog is still on screen.
			if (dialog.isShowing()) 
			{
				dialog.dismiss();
			}
			// No business parsed: the screen stays empty.
			if (biz == null)
				return;

			name.setText(biz.getName());
			address.setText(biz.getAddress());
			description.setText(biz.getDescription());
			// contact number with a leading 0 prefixed
			final String num="0"+biz.getContact();
			if(biz.getContact()!=null)
			{
				ph_no.setText("Contact Number: "+num+" (Tap to Dial)");
				// Tapping opens the dialer with the number filled in; ACTION_DIAL does not place
				// the call itself.
				ph_no.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View arg0)
					{
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:"+num));
						startActivity(intent);
					}
				});
			}
			if(biz.getWebsite()!=null)
			{
				website.setText("Website: "+biz.getWebsite());
			}
			// The image is fetched only after the text is shown, in its own task, so the details
			// appear without waiting for the download.
			new LoadImage().execute(biz.getImg_url());
		}

		@Override
		protected Business doInBackground(String... args)
		{
			JSONParser jParser=new JSONParser();
			Log.d("Message: ", "Fetching..");
			// json is the whole response as an array, and each element is one business record.
			JSONArray json=jParser.getJSONFromUrl(url);
			Log.d("Message:","Found!");

			// Each parsed element replaces b, so the last element that parses fully wins. An
			// element with a missing required key is skipped, and b keeps the earlier value.
			for(int i=0;i<json.length();i++)
			{
				JSONObject c;
				try
				{
					c = json.getJSONObject(i);

					String name = c.getString("name");
					Log.d("Tag", name);
					String address = c.getString("address");

					String desc = c.getString("description");
					// The contact number and website may be missing or null; they stay null then.
					String ph_num = c.isNull("contact_number") ? null : c.getString("contact_number");
					String photourl = c.getString("icon");
					String website=c.isNull("website") ? null : c.getString("website");

					b=new Business(name, address, desc,ph_num,photourl,website);
				}
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
			return b;
		}
	}

	private class LoadImage extends AsyncTask<String, Void, Bitmap>
	{
		Bitmap bitmap;

		public LoadImage() 
		{

		}

		protected Bitmap doInBackground(String... args)
		{
			// args[0] is the image URL handed over from onPostExecute.
			HttpUriRequest request = new HttpGet(args[0]);
			HttpClient httpClient = new DefaultHttpClient();
			try
			{
				HttpResponse response = httpClient.execute(request);
				StatusLine status=response.getStatusLine();
				int httpCode=status.getStatusCode();

				// handle error
				if (httpCode != 200) {
					// Any status other than 200 leaves bitmap null, so onPostExecute shows the
					// placeholder.
					Log.d("Errormsg", "Download failed, HTTP response code " +
							httpCode + " - " + status.getReasonPhrase());                                                                         

				}
				else
				{
					HttpEntity entity=response.getEntity();
					byte[] bytes = EntityUtils.toByteArray(entity);                                          
					// decodeByteArray returns null when the bytes are not an image, which also
					// leads to the placeholder.
					bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
					Thread.sleep(1000);
				}
			} 
			catch (Exception er) {
				// Network and decode errors are only logged; the method still returns whatever
				// bitmap holds.
				Log.e("Error", er + "");

			}
			finally
			{
				// Shutting down the connection manager releases the client's connections whether
				// the request worked or threw.
				httpClient.getConnectionManager().shutdown();
			}
			return bitmap;
		}

		protected void onPostExecute(Bitmap bit) 
		{
			if(bit!=null)
				img.setImageBitmap(bit);
			else
				img.setImageResource(R.drawable.placeholder);
		}
	}
}
