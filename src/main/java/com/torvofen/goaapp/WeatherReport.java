/*
 * Shows a weather report screen: onCreate sets a title from the "lang" extra, adds a banner ad,
 * looks up the report views and starts WeatherProgressTask. The task builds a Handler for url1 on
 * a background thread and waits on its parsingComplete flag. onPostExecute then reads the
 * Handler's getters on the UI thread, fills the text views and picks the main image through
 * loadWeatherImg. The handler field is the state shared between the two threads, and the language
 * value also decides where the Up button returns.
 */
package com.torvofen.goaapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class WeatherReport extends Activity {
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;
	 
	/**
	 * Read from the "lang" intent extra; "ru" and "de" pick Russian or German, and any other value
	 * falls back to English for both the title and Up navigation.
	 */
	String language;
	/**
	 * Assigned in doInBackground and read in onPostExecute, so it stays null until the task has
	 * started.
	 */
	private Handler handler;
	private TextView temperature, city, humidity, sunrise, sunset, last_update, day2, day3, type1, type2, low1, low2, high1, high2;
	private ImageView main_img, img1, im2;
	private String url1 = "http://weather.yahooapis.com/forecastrss?w=2295173&u=c";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather);
		// Show the Up button in the action bar.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		Intent i = getIntent();
		language = i.getStringExtra("lang");

		    if (language.equals("ru")){
				setTitle("Прогноз погоды");
				
			}
			else if (language.equals("de")) {
				setTitle("Wetterbericht");
			}
			else{
				setTitle("Weather Report");
	}
		    
		    adView = new AdView(this);
	        adView.setAdSize(AdSize.BANNER);
	        adView.setAdUnitId(AD_UNIT_ID);
	 
	         
	        RelativeLayout mainLayout = 
	            (RelativeLayout) findViewById(R.id.layoutweather);
	        // The banner is added to the layoutweather container before its ad request is built
	        // and loaded.
	        mainLayout.addView(adView); 
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	         
	      
		    
		city = (TextView) findViewById(R.id.place);
		temperature = (TextView) findViewById(R.id.temp);
		humidity = (TextView) findViewById(R.id.humidity);
		sunrise = (TextView) findViewById(R.id.sunrise);
		sunset = (TextView) findViewById(R.id.sunset);
		last_update = (TextView) findViewById(R.id.date);
		day2 = (TextView) findViewById(R.id.day2);
		day3 = (TextView) findViewById(R.id.day3);
		type1 = (TextView) findViewById(R.id.desc2);
		type2 = (TextView) findViewById(R.id.desc3);
		low1 = (TextView) findViewById(R.id.low2);
		low2 = (TextView) findViewById(R.id.low3);
		high1 = (TextView) findViewById(R.id.high2);
		high2 = (TextView) findViewById(R.id.high3);
		main_img = (ImageView) findViewById(R.id.main_image);

		
		// Runs after every view lookup above, because onPostExecute writes into these fields.
		new WeatherProgressTask(WeatherReport.this).execute();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// Up returns to the main screen that matches language; FLAG_ACTIVITY_CLEAR_TOP reuses an
		// existing instance of that activity in the task and finishes the activities above it.
		case android.R.id.home:
			
			    if (language.equals("ru")){
			    	Intent i = new Intent(this, MainActivityRussian.class);
					 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				else if (language.equals("de")) {
					Intent i = new Intent(this, MainActivityGerman.class);
					 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}	else{
					Intent i = new Intent(this, MainActivity.class);
			 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);

	}

	@SuppressWarnings("unused")
	private void AboutUs() {

		Intent i = new Intent(this, AboutUs.class);
		startActivity(i);
	}

	private class WeatherProgressTask extends AsyncTask<String, Void, Boolean> {
		private ProgressDialog dialog;
		private Context context;

		/**
		 * Keeps the activity as the context that the progress dialog is built with.
		 */
		public WeatherProgressTask(WeatherReport mainActivity) {
			context = mainActivity;
			dialog = new ProgressDialog(context);
		}

		@Override
		protected void onPreExecute() {
			// The message is English whatever language is set, unlike the activity title.
			dialog.setMessage("Loading data..");
			dialog.show();
		}

		@Override
		protected void onPostExecute(Boolean success) {
			// The dialog is dismissed before the early return below, so it also closes when the
			// load yields nothing.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// The feed could not be fetched or parsed: the report stays empty.
			if (handler.getMaincode() == null)
				return;

			city.setText(handler.getCity() + ", " + handler.getCountry());
			temperature.setText("" + handler.getTemperature() + '\u00B0' + "C");
			humidity.setText(handler.getCondition() + " / Humidity: " + handler.getHumidity() + "%");
			sunrise.setText("Sunrise: " + handler.getSunrise());
			sunset.setText("Sunset: " + handler.getSunset());
			last_update.setText("Updated on " + handler.getLast_update());
			day2.setText(handler.getDay2());
			day3.setText(handler.getDay3());
			type1.setText(handler.getForecast2());
			type2.setText(handler.getForecast3());
			low1.setText("Low: " + handler.getLow2() + "°C");
			low2.setText("Low: " + handler.getLow3() + "°C");
			high1.setText("High: " + handler.getHigh2() + "°C");
			high2.setText("High: " + handler.getHigh3() + "°C");
		
			// getMaincode is non-null at this point and must parse as a decimal integer; for
			// example, "32" selects code1 in loadWeatherImg.
			loadWeatherImg(Integer.parseInt(handler.getMaincode()));
			
			
		}

		@Override
		protected Boolean doInBackground(String... params) {
			handler = new Handler(url1);
			handler.fetchXML();

			// Spin until the handler clears parsingComplete, which it does even when the fetch fails
			while (handler.parsingComplete);
			// The Boolean result is null and onPostExecute does not read it; success is judged
			// from getMaincode instead.
			return null;
		}
	}

	/**
	 * Maps the numeric condition code to one of seven drawables, testing ranges in order: 0-17,
	 * 18-28, 29-30, 31-36, 37-40, then exactly 45 or 47. Every other value, such as 41, 46, 48 or
	 * a negative code, falls through to code7.
	 */
	private void loadWeatherImg(int code) {
		
		if (code >= 0 && code <= 17) {
			main_img.setImageResource(R.drawable.code4);
		}
		else if (code >= 18 && code <= 28) {
			main_img.setImageResource(R.drawable.code3);
		}
		else if (code >= 29 && code <= 30) {
			main_img.setImageResource(R.drawable.code2);
		}
		else if (code >= 31 && code <= 36) {
			main_img.setImageResource(R.drawable.code1);
		}
		
		else if (code >= 37 && code <= 40) {
			main_img.setImageResource(R.drawable.code5);
		}
		else if (code==45 || code == 47 ) {
			main_img.setImageResource(R.drawable.code6);
		}
		
		
		
		else {
			main_img.setImageResource(R.drawable.code7);
		}
	}
	
}
