/*
 * Fetches an XML weather feed on a background thread and keeps selected attributes as strings.
 * fetchXML opens the URL, builds a pull parser with namespace processing off and hands it to
 * parseXMLAndStoreIt. That method copies location, condition, atmosphere and astronomy attributes
 * into fields and appends one Forecast per forecast tag to myList. iterateList then spreads the
 * first three forecasts into maincode and the day2 and day3 fields. Callers poll parsingComplete
 * until it turns false before reading the getters.
 */
package com.torvofen.goaapp;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class Handler {

    /**
     * Replaced with a new factory on every fetch.
     */
    private XmlPullParserFactory xmlFactoryObject;
	/**
	 * Starts true and becomes false once fetchXML has ended; maincode is set only if the parse
	 * succeeded. It is volatile so a thread polling it sees the change.
	 */
	public volatile boolean parsingComplete = true;
    /**
     * All of these stay null until the parse sets them. They are written by the fetch thread
     * before parsingComplete is set false, so a thread that reads false from the volatile flag
     * also sees these values.
     */
    private String city;
    private String country;
    private String temperature;
    private String condition;
    private String humidity;
    private String sunrise;
    private String sunset;
	private String last_update;
    private String urlString = null;
	private String day2;
	private String day3;
	private String low2;
	private String low3;
	private String high2;
	private String high3;
	private String forecast2;
	private String forecast3;
	private String code2;
	private String code3;
	private String maincode;

	/**
	 * Never cleared, so indices 0 to 2 always refer to the first three forecasts this instance has
	 * parsed, across repeated fetches.
	 */
	public List<Forecast> myList = new ArrayList<Forecast>();


    public Handler(String url){
        this.urlString = url;
    }

    public String getCity(){
    return city;
    }

	public String getCountry() { 
	return country;
	}

	public String getTemperature() {
	return temperature;
	}

	public String getCondition() {
	return condition;
	}

	public String getHumidity() {
	return humidity;
	}

	public String getSunrise() {
	return sunrise;
	}
	
	public String getSunset() {
	return sunset;
	}
	
	public String getLast_update() {
	return last_update;
	}
	
	public String getDay2() {
	return day2;
	}
	
	public String getDay3() {
	return day3;
	}

	public String getForecast2() {
	return forecast2;
	}
	
	public String getForecast3() {
	return forecast3;
	}
	
	public String getLow2() {
	return low2;
	}
	
	public String getLow3() {
	return low3;
	}
	
	public String getHigh2() {
	return high2;
	}

	public String getHigh3() {
	return high3;
	}
	public String getCode2() {
	return code2;
	}
	
	public String getCode3() {
	return code3;
	}
	
	public String getMaincode() {
	return maincode;
	}
	
    /**
     * Walks the parser events until END_DOCUMENT. Attributes are read at start tags, the only
     * events that carry them.
     */
    public void parseXMLAndStoreIt(XmlPullParser myParser) {
        int event;
        String name;

        try {

            event = myParser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT)
            {
                // getName returns null for events that are not tags, such as TEXT; name is only
                // compared inside the START_TAG case.
                name=myParser.getName();
                // A fresh Forecast is made on every event but kept only when the tag is a
                // forecast.
                Forecast f = new Forecast();
                switch (event){
                    case XmlPullParser.START_TAG:
                    	// With namespace processing off, the name keeps its "yweather:" prefix, so
                    	// these literal comparisons depend on that parser setting.
                    	if (name.equals("yweather:forecast")){
                            // getAttributeValue yields null for an absent attribute, which then
                            // flows into the Forecast unchanged.
                            String low = myParser.getAttributeValue(null,"low");
                            String high = myParser.getAttributeValue(null, "high");
                            String text = myParser.getAttributeValue(null, "text");
                            String code = myParser.getAttributeValue(null,"code");
                            String day = myParser.getAttributeValue(null,"day");
                            f.setLow(low);
                            f.setHigh(high);
                            f.setText(text);
                            f.setCode(code);
                            f.setDay(day);
                            myList.add(f);
                    	}
                    	
                        // location supplies city and country, condition supplies temperature, text
                        // and date, and astronomy supplies sunrise and sunset.
                        if(name.equals("yweather:location")){
                        city = myParser.getAttributeValue(null,"city");
                    }

                    if(name.equals("yweather:location")){
                        country = myParser.getAttributeValue(null,"country");
                    }

                    if(name.equals("yweather:condition")){
                        temperature = myParser.getAttributeValue(null,"temp");
                    }
                    
                    if(name.equals("yweather:condition")){
                    condition = myParser.getAttributeValue(null,"text");
                }

                    if(name.equals("yweather:atmosphere")){
                        humidity = myParser.getAttributeValue(null,"humidity");
                    }

                    if(name.equals("yweather:astronomy")){
                        sunrise = myParser.getAttributeValue(null,"sunrise");
                    }

                    if(name.equals("yweather:astronomy")){
                        sunset = myParser.getAttributeValue(null,"sunset");
                    }

                    if(name.equals("yweather:condition")){
                        last_update = myParser.getAttributeValue(null,"date");
                    }
                    
                    
                    break;
                    case XmlPullParser.TEXT:
                    	// The text is read and discarded; only attributes are kept.
                    	myParser.getText();
                    	
                    break;

                    case XmlPullParser.END_TAG:
                    break;
                }
                event = myParser.next();
            }
            // Needs at least three forecast entries. With fewer, get throws, the catch below runs,
            // and maincode stays null.
            iterateList();
            parsingComplete = false;
            
        } catch (Exception e) {
            // Any failure during parsing leaves maincode null; fetchXML still ends the wait.
            e.printStackTrace();
        }
    }
    
    private void iterateList(){
		// Forecast 0 feeds only maincode, forecast 1 the "2" fields and forecast 2 the "3" fields;
		// for entries Mon, Tue, Wed, day2 is "Tue", day3 is "Wed" and maincode is Mon's code.
		// Because maincode is assigned last, a non-null maincode implies every day2 and day3 field
		// was set.
		day2 = myList.get(1).getDay();
		low2 = myList.get(1).getLow();
		high2 = myList.get(1).getHigh();
		forecast2 = myList.get(1).getText();
		code2 = myList.get(1).getCode();
		day3 = myList.get(2).getDay();
		low3 = myList.get(2).getLow();
		high3 = myList.get(2).getHigh();
		forecast3 = myList.get(2).getText();
		code3 = myList.get(2).getCode();
		maincode = myList.get(0).getCode();
		
	}


    /**
     * Returns at once. The getters return null until parsingComplete turns false, and
     * getMaincode stays null if the feed could not be fetched or parsed.
     */
    public void fetchXML(){
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    URL url = new URL(urlString);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // A read stalled over 10 s or a connect over 15 s throws, landing in the catch
                    // below.
                    conn.setReadTimeout(10000 /* milliseconds */);
                    conn.setConnectTimeout(15000 /* milliseconds */);
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);

                    conn.connect();
                    InputStream stream = conn.getInputStream();

                    xmlFactoryObject = XmlPullParserFactory.newInstance();
                    XmlPullParser myparser = xmlFactoryObject.newPullParser();
                    
                    // Keeps prefixed names such as "yweather:forecast" intact for the comparisons
                    // in the parse loop.
                    myparser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    // A null encoding lets the parser detect it from the stream.
                    myparser.setInput(stream, null);

                     parseXMLAndStoreIt(myparser);
                    // Reached only when parsing returns; an exception thrown earlier skips this
                    // close.
                    stream.close();
                }

                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    // Ends the wait whether or not the feed could be read.
                    parsingComplete = false;
                }
            }
        });

        thread.start();
    }
}
