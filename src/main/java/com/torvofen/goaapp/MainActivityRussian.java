/*
 * Shows the Russian home menu as a list whose rows pair info_ru strings with icons by index, and
 * opens a screen for each tapped row, mostly passing the extra "lang" set to "ru". The action bar
 * menu opens the about page, the nearby map, or the German or English home screen. Pressing back
 * asks for confirmation and then sends the user to the device home screen rather than closing this
 * activity.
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

public class MainActivityRussian extends Activity implements AdapterView.OnItemClickListener{

	ListView mylistview;
	List<RowItem> rowItems;
	String[] info;
	TypedArray icons;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ActionBar ab = getActionBar();
		// Turns off the up arrow; onOptionsItemSelected here has no android.R.id.home case to
		// answer it.
		ab.setDisplayHomeAsUpEnabled(false);

		// Close this screen when the intent asks to exit
		// finish() only schedules the close, so the rest of onCreate still runs and builds the
		// list.
		if(getIntent().getBooleanExtra("EXIT", false))
			finish();	        	

		rowItems = new ArrayList<RowItem>();
		info=getResources().getStringArray(R.array.info_ru);
		icons = this.getResources().obtainTypedArray(R.array.icons);

		// The row count follows info_ru: row i takes info_ru[i] and the i-th icon, so row 0 gets
		// the first of each, and -1 is used when that icon entry holds no resource.
		for (int i = 0; i < info.length; i++) {
			RowItem item = new RowItem(info[i], icons.getResourceId(i, -1));
			rowItems.add(item);     

		}      
		mylistview = (ListView) findViewById(R.id.list);	        
		CustomAdapterInfo adapter = new CustomAdapterInfo(this, rowItems);
		mylistview.setAdapter(adapter);
		// Each RowItem already holds its icon as an int resource id, so the TypedArray can be
		// released here and must not be read afterwards.
		icons.recycle();
		mylistview.setOnItemClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_activity_russian, menu);
		return true;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions follow the order of info_ru: 0 and 6 open Russian-specific screens without the
		// "lang" extra, 1 to 5 and 7 pass "ru", and any higher position does nothing.
		if (position == 0)
		{
			Intent i = new Intent(MainActivityRussian.this, AboutGoaRU.class);
			startActivity(i);

		}

		else if (position == 1) {
			Intent i = new Intent(MainActivityRussian.this, NumbersMainActivity.class);
			i.putExtra("lang", "ru");
			startActivity(i);

		} else if (position == 2) {
			Intent i = new Intent(MainActivityRussian.this, CurrencyConverter.class);
			i.putExtra("lang", "ru");
			startActivity(i);

		} else if (position == 3) {
			Intent i = new Intent(MainActivityRussian.this, KonkaniMainActivity.class);
			i.putExtra("lang", "ru");
			startActivity(i);

		} else if (position == 4) {
			Intent i = new Intent(MainActivityRussian.this, Explore.class);
			i.putExtra("lang", "ru");
			startActivity(i);

		} else if (position == 5) {
			Intent i = new Intent(MainActivityRussian.this, EventsMainActivity.class);
			i.putExtra("lang", "ru");
			startActivity(i);

		} else if (position == 6) {
			Intent i = new Intent(MainActivityRussian.this, MustSeeRU.class);
			startActivity(i);

		} else if (position == 7) {
			Intent i = new Intent(MainActivityRussian.this, WeatherReport.class);
			i.putExtra("lang", "ru");
			startActivity(i);

		} 

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
		case R.id.about_us:
			AboutUs();
			return true;
		case R.id.action_gps:
			GetGPS();
			return true;
		case R.id.action_language_de:
			German();
			return true;
		case R.id.action_language_en:
			English();
			return true;
		// Items not listed above fall through to the framework's handling.
		default:
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Starts the German home screen without calling finish(), so this screen stays on the back
	 * stack below it.
	 */
	private void German() {
		Intent i=new Intent(this, MainActivityGerman.class);
		startActivity(i);
	}

	private void English() {
		Intent i=new Intent(this, MainActivity.class);
		startActivity(i);
	}	

	private void AboutUs() {
		Intent i=new Intent(this, AboutUs.class);
		i.putExtra("lang", "ru");
		startActivity(i);				
	}
	private void GetGPS() {
		Intent i=new Intent(this, NearMe.class);
		startActivity(i);				
	}
	/**
	 * Replaces the default back action, so back never finishes this activity: "да" starts the
	 * launcher home intent in a new task, which moves the app to the background, and "нет" only
	 * closes the dialog.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Выход Гоа App");
		builder.setMessage("Вы уверены??");
		builder.setPositiveButton("да",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);

					}
				});
		builder.setNegativeButton("нет", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

}
