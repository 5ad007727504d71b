/*
 * German home screen. It lists menu rows built from the info_de string array with matching icons,
 * and starts a feature screen for the tapped position. The options menu opens the near-me screen,
 * the about screen, or the Russian or English home screen. Pressing back asks for confirmation and
 * then shows the device home screen.
 */
package com.torvofen.goaapp;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class MainActivityGerman extends Activity implements AdapterView.OnItemClickListener{
	String [] info;
	ListView mylistview;
	TypedArray icons;
	List<RowItem> rowItems;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ActionBar ab=this.getActionBar();
		ab.setDisplayHomeAsUpEnabled(false);
		
	   // finish() only marks the activity to close. onCreate does not return here, so the list
	   // below is still built first.
	   if(getIntent().getBooleanExtra("EXIT", false)){
	        finish();
	    
		}

		rowItems = new ArrayList<RowItem>();
        info=getResources().getStringArray(R.array.info_de);
        // info_de and icons are read by the same index, so row i pairs the i-th text with the i-th
        // icon; a missing icon yields -1.
        icons=getResources().obtainTypedArray(R.array.icons);
        
        for (int i = 0; i < info.length; i++) {
		    RowItem item = new RowItem(info[i], icons.getResourceId(i, -1));
		     
		    rowItems.add(item);
		}
		
		
		mylistview=(ListView)findViewById(R.id.list);
		CustomAdapterInfo adapter = new CustomAdapterInfo(this, rowItems);
		mylistview.setAdapter(adapter);
		
		// The icon resource ids were already copied into rowItems, so the TypedArray can be
		// recycled; it must not be read after this call.
		icons.recycle();
		
        // This activity itself handles taps through onItemClick.
        mylistview.setOnItemClickListener(this);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_activity_german, menu);
		return true;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 // Positions follow the order of info_de. Positions 0 and 6 open German-only screens with
		 // no extra; the others pass "lang" = "de". A position above 7 does nothing.
		 if (position == 0) {
			 Intent i = new Intent(this, AboutGoaDE.class);
			 startActivity(i);
	      }
		 else if (position == 1) {
			 Intent i = new Intent(this, NumbersMainActivity.class);
			 i.putExtra("lang", "de");
			 startActivity(i);
		 }
		 else if (position == 2) {
			 Intent i = new Intent(this, CurrencyConverter.class);
			 i.putExtra("lang", "de");
			 startActivity(i);
		 }
		 else if (position == 3) {
			 Intent i = new Intent(this, KonkaniMainActivity.class);
			 i.putExtra("lang", "de");
			 startActivity(i);
		 }
		 else if (position == 4) {
			 Intent i = new Intent(this, Explore.class);
			 i.putExtra("lang", "de");
			 startActivity(i);
		 }
		 else if (position == 5) {
			 Intent i = new Intent(this, EventsMainActivity.class);
			 i.putExtra("lang", "de");
			 startActivity(i);
		 }
		 else if (position == 6) {
			 Intent i = new Intent(this, MustSeeDE.class);
			 startActivity(i);
		 }
		 else if (position == 7) {
			 Intent i = new Intent(this, WeatherReport.class);
			 i.putExtra("lang", "de");
			 startActivity(i);
		 }
	}
	
	   @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Starts as handled; only unmatched items fall back to the framework result.
	        boolean ret = true;
	        switch(item.getItemId()) {
	        case R.id.action_gps:
	            GetGPS();
	            break;
	 
	        case R.id.about_us:
	            AboutUs();
	            break;
	        case R.id.action_language_ru:
	        	Russian();
	        	break;
	        case R.id.action_language_en:
	        	English();
	        	break;
	 
	        default:
	            ret = super.onOptionsItemSelected(item);
	        }
	        return ret;
	    }
	   
	        /**
	         * The language switches start the other home screen without flags, so this screen
	         * stays on the back stack beneath it.
	         */
	        private void Russian() {
	        	Intent i = new Intent(this, MainActivityRussian.class);
	        	startActivity(i);
	        }
	        
	        private void English() {
	        	Intent i = new Intent(this, MainActivity.class);
	        	startActivity(i);
	        }
		    private void AboutUs() {
		        Intent i = new Intent(this, AboutUs.class);
		        i.putExtra("lang", "de");
		        startActivity(i);
            }	
	 
	        private void GetGPS() {
	                Intent i = new Intent(this, NearMe.class);
	                startActivity(i);
	        }
	 
   @Override
	public void onBackPressed() {
		   // super.onBackPressed is never called, so back does not close this screen; only the
		   // dialog's buttons act.
		   AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    // Set the dialog title
		    builder.setTitle("Beenden Goa App")
		    // Set the action buttons
		    .setMessage("Sind Sie Sicher???")  

		           .setPositiveButton("Ja", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		            	   // Leave the app by going to the home screen
		            	   dialog.dismiss();
		            	   // ACTION_MAIN with CATEGORY_HOME opens the device launcher; the app's
		            	   // task stays in the background instead of finishing.
		            	   Intent intent = new Intent(Intent.ACTION_MAIN);
		            	   intent.addCategory(Intent.CATEGORY_HOME);
		            	   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            	   startActivity(intent);
		               }
		           })
		           .setNegativeButton("Nein", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		                       dialog.dismiss();
		               }
		           });

		    AlertDialog alert = builder.create();
		    alert.show();
	}


}
