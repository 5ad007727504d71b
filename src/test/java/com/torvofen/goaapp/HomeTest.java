package com.torvofen.goaapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The three home screens, their menus and Back, About Us, About Goa and Must See. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private static final Class<?>[] SECTIONS = {null, NumbersMainActivity.class, CurrencyConverter.class,
			KonkaniMainActivity.class, Explore.class, EventsMainActivity.class, null, WeatherReport.class,
			DealsMainActivity.class};

	@Test
	public void eachRowOpensItsSectionInTheHomesLanguage() {
		checkRows(MainActivity.class, "en", AboutGoa.class, MustSee.class, 9);
		checkRows(MainActivityGerman.class, "de", AboutGoaDE.class, MustSeeDE.class, 8);
		checkRows(MainActivityRussian.class, "ru", AboutGoaRU.class, MustSeeRU.class, 8);
	}

	private void checkRows(Class<? extends Activity> home, String lang, Class<?> aboutGoa, Class<?> mustSee, int rows) {
		Activity activity = Screens.open(home, new Intent());
		ListView list = activity.findViewById(R.id.list);
		assertEquals(rows, list.getAdapter().getCount());
		for (int position = 0; position < rows; position++) {
			assertTrue(shadowOf(list).performItemClick(position));
			Class<?> expected = position == 0 ? aboutGoa : position == 6 ? mustSee : SECTIONS[position];
			Intent intent = Screens.started(activity, expected);
			if (expected != aboutGoa && expected != mustSee)
				assertEquals(lang, intent.getStringExtra("lang"));
		}
	}

	@Test
	public void menuSwitchesLanguageAndOpensAboutUsAndNearMe() {
		MainActivity english = Screens.open(MainActivity.class, new Intent());
		assertTrue(shadowOf(english).clickMenuItem(R.id.action_gps));
		Screens.started(english, NearMe.class);
		assertTrue(shadowOf(english).clickMenuItem(R.id.action_language_ru));
		MainActivityRussian russian = Screens.follow(english, MainActivityRussian.class);
		assertTrue(shadowOf(russian).clickMenuItem(R.id.action_language_de));
		MainActivityGerman german = Screens.follow(russian, MainActivityGerman.class);
		assertTrue(shadowOf(german).clickMenuItem(R.id.action_language_en));
		Screens.started(german, MainActivity.class);

		String[][] titles = {{"en", "About Us"}, {"de", "über uns"}, {"ru", "О нас"}};
		Activity[] homes = {english, german, russian};
		Class<?>[] homeClasses = {MainActivity.class, MainActivityGerman.class, MainActivityRussian.class};
		for (int i = 0; i < homes.length; i++) {
			assertTrue(shadowOf(homes[i]).clickMenuItem(R.id.about_us));
			AboutUs about = Screens.follow(homes[i], AboutUs.class);
			assertEquals(titles[i][1], about.getTitle().toString());
			assertTrue(((TextView) about.findViewById(R.id.site)).getText().length() > 0);
			assertTrue(shadowOf(about).clickMenuItem(android.R.id.home));
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, Screens.started(about, homeClasses[i]).getFlags());
		}
	}

	@Test
	public void backAsksBeforeLeaving() {
		for (Class<? extends Activity> home : new Class[] {MainActivity.class, MainActivityGerman.class, MainActivityRussian.class}) {
			Activity activity = Screens.open(home, new Intent());
			activity.onBackPressed();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			Screens.idle();
			assertFalse(dialog.isShowing());
			assertNull(shadowOf(activity).getNextStartedActivity());
			assertFalse(activity.isFinishing());

			activity.onBackPressed();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Screens.idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_MAIN, intent.getAction());
			assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
		}
	}

	@Test
	public void aboutGoaAndMustSeeSpeakTheirLanguageAndReturnToItsHome() {
		Object[][] screens = {
				{AboutGoa.class, "About Goa", MainActivity.class, 0},
				{AboutGoaDE.class, "Über Goa", MainActivityGerman.class, 0},
				{AboutGoaRU.class, "О Гоа", MainActivityRussian.class, 0},
				{MustSee.class, "Must See", MainActivity.class, 6},
				{MustSeeDE.class, "Sehenswürdigkeiten", MainActivityGerman.class, 6},
				{MustSeeRU.class, "Достопримечательности", MainActivityRussian.class, 6}};
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Activity activity = Screens.fromHome((Class<? extends Activity>) screen[2], (Integer) screen[3],
					(Class<? extends Activity>) screen[0]);
			assertEquals(screen[1], activity.getTitle().toString());
			assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
			Screens.started(activity, (Class<?>) screen[2]);
		}
		assertTrue(((TextView) Screens.open(AboutGoaDE.class, new Intent()).findViewById(R.id.about_text))
				.getText().toString().startsWith("Goa ist"));
		ListView sights = Screens.open(MustSeeRU.class, new Intent()).findViewById(R.id.list);
		String[] expected = sights.getResources().getStringArray(R.array.must_see_ru);
		String[] shown = new String[sights.getAdapter().getCount()];
		for (int i = 0; i < shown.length; i++)
			shown[i] = (String) sights.getAdapter().getItem(i);
		assertArrayEquals(expected, shown);
		assertEquals("Базилика Бом-Жезус, Старый Гоа", shown[0]);
	}
}
