/*
 * Shows a static about page whose title follows the "lang" intent extra ("ru", "de", anything else
 * English), and sends the Up button back to the main screen for that same language. The language
 * read in onCreate is kept in a field so onOptionsItemSelected can pick the matching main activity
 * later.
 */
package com.torvofen.goaapp;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

public class AboutUs extends Activity{
	TextView site;
	/**
	 * Language code from the launching intent, read again when Up is pressed.
	 */
	String language;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		site=(TextView)findViewById(R.id.site);
		ActionBar ab=getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		Intent myIntent = getIntent();
		language=myIntent.getStringExtra("lang");
		if(language.equals("ru"))
		{
			setTitle("О нас");
		}
		else if(language.equals("de"))
		{
			setTitle("über uns");
		}
		else
		{
			setTitle("About Us");
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		Intent i;
		switch (item.getItemId()) 
		{
		case android.R.id.home:
			if(language.equals("ru"))
			{
				i = new Intent(this, MainActivityRussian.class);
				// CLEAR_TOP brings back the existing main activity and removes the screens above
				// it instead of stacking a new copy.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

			}
			else if(language.equals("de"))
			{
				i = new Intent(this, MainActivityGerman.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

			}
			else
			{
				i = new Intent(this, MainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}


			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
