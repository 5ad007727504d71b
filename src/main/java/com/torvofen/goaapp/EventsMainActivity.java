package com.torvofen.goaapp;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TabHost;

/**
 * Events screen with "Today", "Next Week" and "All" tabs.
 */
public class EventsMainActivity extends TabActivity {
    
	/**
	 * Each constant is both the tab tag and its visible label, so tab labels stay English in every
	 * language.
	 */
	private static final String TODAY_SPEC = "Today";
    private static final String NEXT_WEEK_SPEC = "Next Week";
    private static final String ALL_SPEC = "All";
  
    String language;
    
    /**
     * On create
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.events_activity_main);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		// The "lang" extra is required: the equals calls below and in onOptionsItemSelected throw
		// if it's missing.
		language = getIntent().getStringExtra("lang");
		
		if(language.equals("ru"))
			setTitle("События в Гоа");
		else if(language.equals("de"))
			setTitle("Geschehen");
		else
			setTitle("Events");
        /**
         * TabHost will have to be obtained, instead of created.
         */
        TabHost tabHost = getTabHost();
        
        /**
         * TabSpec used to setup a new tab. By using this, 
         * we can specify the content for the new tab when calling 
         * the TabHost.newTabSpec(String) method.
         * Besides the content, we can also set the label and icon for 
         * this tab.
         * 
        */
        
        
        /** Define the first tab  */
        TabHost.TabSpec todaySpec = tabHost.newTabSpec(TODAY_SPEC);
        // setting Title and Icon for the Tab
        // TODO add title in localized strings
        todaySpec.setIndicator(TODAY_SPEC,getResources().getDrawable(R.drawable.ic_launcher));
        Intent todayIntent = new Intent(this, TodayActivity.class);
        // Only the Today tab's intent carries the language.
        todayIntent.putExtra("lang", language);
        todaySpec.setContent(todayIntent);

        /** Define the second tab  */
        TabHost.TabSpec nextWeekSpec = tabHost.newTabSpec(NEXT_WEEK_SPEC);
        
        // setting Title and Icon for the Tab
        nextWeekSpec.setIndicator(NEXT_WEEK_SPEC,getResources().getDrawable(R.drawable.ic_launcher));
        Intent nextWeekIntent = new Intent(this, NextWeekActivity.class);
        // This intent carries no "lang" extra.
        nextWeekSpec.setContent(nextWeekIntent);

        /** Define the third tab */
        TabHost.TabSpec allSpec = tabHost.newTabSpec(ALL_SPEC);
        // setting Title and Icon for the Tab
        allSpec.setIndicator(ALL_SPEC,getResources().getDrawable(R.drawable.ic_launcher));
        Intent allIntent = new Intent(this, AllActivity.class);
        // This intent carries no "lang" extra either.
        allSpec.setContent(allIntent);
		

		
        /** Add tabs to the TabHost to make them visible */
        tabHost.addTab(todaySpec);
        tabHost.addTab(nextWeekSpec);
        tabHost.addTab(allSpec);
        
        
    }
	
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
        // Up returns to the home screen that matches the language. CLEAR_TOP reuses that home
        // screen if it is already in the stack and finishes the activities above it.
        case android.R.id.home:
	    	if(language.equals("ru")){
	    		Intent i = new Intent(EventsMainActivity.this, MainActivityRussian.class);
	            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(i);
	    	}
	    	else if(language.equals("de")){
	    		Intent i = new Intent(EventsMainActivity.this, MainActivityGerman.class);
	            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(i);
	    	}
	    	else{
	    		Intent i = new Intent(EventsMainActivity.this, MainActivity.class);
	            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(i);
	    	}
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
    
    private void AboutUs()
    {
    	Intent i = new Intent(EventsMainActivity.this, AboutUs.class);
		startActivity(i);
    }


}
