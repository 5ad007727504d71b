package com.torvofen.goaapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Weather Report, read from the feed of the backend stand-in (stubs/backend/data.json). */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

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
}
