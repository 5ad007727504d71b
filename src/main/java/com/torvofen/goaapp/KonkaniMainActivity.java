/*
 * Shows a fixed list of English phrases beside their Konkani equivalents, with a banner ad. The
 * screen title follows the "lang" extra. onCreate fills two parallel string lists, pairs them
 * index by index into RowItemKonkani rows and binds those rows to a CustomAdapterKonkani. The Home
 * action reopens the main activity for the same language, clearing the activities above it.
 */
package com.torvofen.goaapp;

import android.app.ActionBar;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class KonkaniMainActivity extends ListActivity {
	ListView lv;
	/**
	 * eng_array and konk_array are parallel: index a of each forms one row. Every English add must
	 * be matched by a Konkani add, or rows pair the wrong phrases and the pairing loop reads past
	 * the end of a shorter konk_array.
	 */
	List<String> eng_array = new ArrayList<String>();
	List<String> konk_array = new ArrayList<String>();
	
	String language;
	/**
	 * Filled once in onCreate from the two lists; the adapter reads from it.
	 */
	List<RowItemKonkani> rowItems = new ArrayList<RowItemKonkani>();
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konkani_phrases);

		ActionBar ab=getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		
		
		Intent i = getIntent();
		// The "lang" extra is required, as language.equals is called on it here and in the Home
		// handler.
		language = i.getStringExtra("lang");
		
		// Only "ru" and "de" get their own title; any other value gets the English one.
		if(language.equals("ru")){//Cyrillic
			setTitle("Konkani выражение");
			
		}
		else if(language.equals("de")){//German
			setTitle("Konkani Sätze");
		}
		else {
			setTitle("Konkani Phrases");
		}
		
		
		//Set the BannerAd//
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);

	    // The banner goes into the layout container with id layoutkonk, which must exist in
	    // konkani_phrases.
	    RelativeLayout layout = (RelativeLayout)findViewById(R.id.layoutkonk);
	    layout.addView(adView);

	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		
		//English phrases with their Konkani equivalents
		eng_array.add("Hello/ Good Morning");
		// Each English phrase is followed straight away by its Konkani counterpart, keeping the
		// two lists the same length; there are 34 pairs.
		konk_array.add("Deu boro dis dium");
		eng_array.add("Good evening");
		konk_array.add("Deu bori saanz dium");
		eng_array.add("What is your name?");
		konk_array.add("Tuchem naum kitay?");
		eng_array.add("My name is (name)");
		konk_array.add("Mojem naum (name)");
		eng_array.add("Where do you come from?");
		konk_array.add("Tu koyee-sau yet-ai?");
		eng_array.add("I come from (place)");
		konk_array.add("Mhozo gao (place)");
		eng_array.add("How are you (male)?");
		konk_array.add("Tu Koso-asai?");
		eng_array.add("How are you (female)?");
		konk_array.add("Koshem-asai?");
		eng_array.add("Thank you");
		konk_array.add("Dev borem korum");
		eng_array.add("Can you help me?");
		konk_array.add("Mhoji modott korshi?");
		eng_array.add("Can you tell me?");
		konk_array.add("Maka saangshi?");
		eng_array.add("Yes/no");
		konk_array.add("Hoei/Na");
		eng_array.add("I don't understand");
		konk_array.add("Hanv soz-mog-nam");
		eng_array.add("Do you speak English");
		konk_array.add("Tum Inglez uloitai?");
		eng_array.add("I love Goa");
		konk_array.add("Maka Goemcho mog asa");
		eng_array.add("Can you get me a taxi?");
		konk_array.add("Maka ek taxi haadshi?");
		eng_array.add("Where is the (Police Station)?");
		konk_array.add("(Police Station) khuim assa?");
		eng_array.add("Where can I catch the bus to (Panjim)");
		konk_array.add("(Panjim) bus ko-ee tamta?");
		eng_array.add("How long will it take?");
		konk_array.add("Kitlo vel laagtolo?");
		eng_array.add("Where can I make a phone call?");
		konk_array.add("Maka phone koroonc khuim meltolem?");
		eng_array.add("Do you have a room/house to rent?");
		konk_array.add("Tu jay shee room/ghor asa?");
		eng_array.add("What is the charge per day?");
		konk_array.add("Eke dissak kitley poi-shay?");
		eng_array.add("I am hungry");
		konk_array.add("Maka bhook lagleah");
		eng_array.add("I am thirsty");
		konk_array.add("Maka taan lagleah");
		eng_array.add("I do not want it spicy");
		konk_array.add("Maka tik naka");
		eng_array.add("Water");
		konk_array.add("Oodok");
		eng_array.add("The food is good");
		konk_array.add("Jevon borem asa");
		eng_array.add("Do you sell cashew nuts?");
		konk_array.add("Tumi kaju bhieo viktaat?");
		eng_array.add("How much?");
		konk_array.add("Kitlem?");
		eng_array.add("Too expensive!");
		konk_array.add("Ekdom mar-rog!");
		eng_array.add("I don't want it");
		konk_array.add("Maka naka");
		eng_array.add("I want");
		konk_array.add("Maka zai");
		eng_array.add("Have you got another one like this?");
		konk_array.add("Oslem aneek assa?");
		eng_array.add("Do you take credit card?");
		konk_array.add("Tu credit card ghetam?");
		
		
	    // get the listview
	    lv = getListView();
		// Bounded by eng_array's size, so konk_array must hold at least as many entries. With the
		// 34 pairs above, the loop builds 34 rows in list order.
		for (int a = 0; a < eng_array.size(); a++)
		{
			RowItemKonkani row1 = new RowItemKonkani(eng_array.get(a), 
					konk_array.get(a));
			rowItems.add(row1);

		}
		
		// The adapter receives this activity as its context.
		CustomAdapterKonkani adapter = new CustomAdapterKonkani
					(this,rowItems);
			
			lv.setAdapter(adapter);
		
		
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
	    // Picks the main activity for the language and sets FLAG_ACTIVITY_CLEAR_TOP, so an
	    // instance already on the back stack is brought forward and the screens above it finish.
	    switch(item.getItemId()) {
	    case android.R.id.home:
	    //This is the Home button
	    //open Main Activity
	    	if(language.equals("ru")){//Cyrillic
	    		Intent intent=new Intent(this,MainActivityRussian.class);
	            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(intent);
	    	}
	    	else if(language.equals("de")){//German
	    		Intent intent=new Intent(this,MainActivityGerman.class);
	    		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(intent);
	    	}
	    	else {
	    		Intent intent=new Intent(this,MainActivity.class);
	    		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(intent);
	    	}
	        
	    // Returning true marks Home as handled; other items fall through to the framework.
	    ret = true;
	    break;
	    default:
	    	ret = super.onOptionsItemSelected(item);
	    	break;
	    }
	    return ret;
	}


}
