package com.torvofen.goaapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import java.io.StringReader;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/** Weather Report, read from the feed of the backend stand-in (stubs/backend/data.json). */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	@After
	public void restoreData() {
		Screens.useDefaultData();
	}

	@Test
	public void showsTheCurrentWeatherAndTheNextTwoDays() {
		WeatherReport weather = Screens.fromHome(MainActivityGerman.class, 7, WeatherReport.class);
		assertEquals("Wetterbericht", weather.getTitle().toString());
		Screens.waitFor("the weather", () -> ExploreDealsTest.text(weather, R.id.place).equals("Panaji, India"));
		assertEquals("31°C", ExploreDealsTest.text(weather, R.id.temp));
		assertEquals("Partly Cloudy / Humidity: 62%", ExploreDealsTest.text(weather, R.id.humidity));
		assertEquals("Sunrise: 6:58 am", ExploreDealsTest.text(weather, R.id.sunrise));
		assertEquals("Sunset: 6:05 pm", ExploreDealsTest.text(weather, R.id.sunset));
		assertEquals(String.valueOf(LocalDate.now().getYear()), ExploreDealsTest.text(weather, R.id.date).split(" ")[5]);
		String tomorrow = LocalDate.now().plusDays(1).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
		assertEquals(tomorrow, ExploreDealsTest.text(weather, R.id.day2));
		assertEquals("Sunny", ExploreDealsTest.text(weather, R.id.desc2));
		assertEquals("Low: 21°C", ExploreDealsTest.text(weather, R.id.low2));
		assertEquals("High: 32°C", ExploreDealsTest.text(weather, R.id.high2));
		assertEquals("Scattered Thunderstorms", ExploreDealsTest.text(weather, R.id.desc3));
		assertEquals("Low: 22°C", ExploreDealsTest.text(weather, R.id.low3));
		assertEquals("High: 31°C", ExploreDealsTest.text(weather, R.id.high3));
		// Code 30 (partly cloudy) is the first forecast's, and takes code2.
		ImageView image = weather.findViewById(R.id.main_image);
		assertEquals(R.drawable.code2, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void readsAFeedWhoseElementsHaveEndTags() throws Exception {
		String forecast = "<yweather:forecast day='Wed' low='21' high='32' text='Sunny' code='32'></yweather:forecast>";
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		parser.setInput(new StringReader(("<rss><channel><yweather:location city='Panaji' country='India'></yweather:location>"
				+ "<yweather:atmosphere humidity='62'></yweather:atmosphere><yweather:astronomy sunrise='6:58 am' sunset='6:05 pm'>"
				+ "</yweather:astronomy><item><yweather:condition text='Fair' code='34' temp='31' date='Wed, 16 Dec 2026'>"
				+ "</yweather:condition>" + forecast + forecast + forecast + "</item></channel></rss>").replace('\'', '"')));
		Handler feed = new Handler(null);
		feed.parseXMLAndStoreIt(parser);
		assertEquals("Panaji India 31 Fair 62 6:58 am 6:05 pm Wed, 16 Dec 2026", feed.getCity() + " " + feed.getCountry() + " "
				+ feed.getTemperature() + " " + feed.getCondition() + " " + feed.getHumidity() + " " + feed.getSunrise() + " "
				+ feed.getSunset() + " " + feed.getLast_update());
	}

	@Test
	public void withoutAFeedTheReportStopsLoading() {
		Screens.useData("{}");
		WeatherReport weather = Screens.open(WeatherReport.class, "en");
		Screens.waitFor("the load to end", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", ExploreDealsTest.text(weather, R.id.temp));
	}
}
