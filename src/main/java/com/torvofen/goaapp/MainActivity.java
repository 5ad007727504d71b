/*
 * English home screen: it builds one row per info_en entry, with the icon at the same index of the
 * icons array, and shows them through CustomAdapterInfo. A tapped row's position indexes a fixed
 * array of section classes, and the section starts with lang "en". The options menu opens Near Me,
 * About Us or one of the other two language homes, and Back asks before sending the user to the
 * device's home screen.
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

/**
 * English home screen, where the splash screen lands. Each row pairs an info_en string with the
 * icon at the same index in the icons array, and opens its section with "lang"="en".
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Row texts from the info_en array; its order sets which section each position opens.
	 */
	String[] info;
	ListView mylistview;
	TypedArray icons;
	List<RowItem> rowItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ActionBar ab = getActionBar();
		// The home screen is the top of the app, so it shows no Up arrow.
		ab.setDisplayHomeAsUpEnabled(false);

		rowItems = new ArrayList<RowItem>();
		info = getResources().getStringArray(R.array.info_en);
		// A TypedArray must be recycled after use; it is read only inside the loop below.
		icons = getResources().obtainTypedArray(R.array.icons);

		for (int i = 0; i < info.length; i++) {
			// -1 is returned when the entry at i is not a resource; icons needs at least as many
			// entries as info_en.
			RowItem item = new RowItem(info[i], icons.getResourceId(i, -1));
			rowItems.add(item);
		}

		mylistview = (ListView) findViewById(R.id.list);
		CustomAdapterInfo adapter = new CustomAdapterInfo(this, rowItems);
		mylistview.setAdapter(adapter);
		// Safe here because all resource ids were copied into rowItems in the loop above; nothing
		// reads icons after this.
		icons.recycle();
		// The activity itself takes the taps, through onItemClick below.
		mylistview.setOnItemClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_activity_english, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions must match the order of info_en.
		Class<?>[] sections = {AboutGoa.class, NumbersMainActivity.class, CurrencyConverter.class,
				KonkaniMainActivity.class, Explore.class, EventsMainActivity.class, MustSee.class,
				WeatherReport.class, DealsMainActivity.class};
		// Position 4 opens Explore and 8 opens DealsMainActivity; an info_en with more than nine
		// entries would throw ArrayIndexOutOfBoundsException here.
		Intent i = new Intent(this, sections[position]);
		// Every section opened from this home gets "en", so it loads English content.
		i.putExtra("lang", "en");
		startActivity(i);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i;
		switch (item.getItemId()) {
		case R.id.action_gps:
			// Near Me gets no lang extra.
			i = new Intent(this, NearMe.class);
			break;
		case R.id.about_us:
			i = new Intent(this, AboutUs.class);
			i.putExtra("lang", "en");
			break;
		case R.id.action_language_de:
			// Starts the German home on top of this one, so Back from there returns here.
			i = new Intent(this, MainActivityGerman.class);
			break;
		case R.id.action_language_ru:
			i = new Intent(this, MainActivityRussian.class);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		startActivity(i);
		return true;
	}

	/**
	 * "Yes" sends the user to the home screen, leaving the task in place, and "No" only closes the
	 * dialog.
	 */
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setTitle("Exit Goa App")
				.setMessage("Are you sure?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						// A home intent started from an activity is given NEW_TASK so the launcher
						// comes up in its own task.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				})
				.create().show();
	}
}
