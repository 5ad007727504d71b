/*
 * Drives the events screens through Robolectric with backend data made up in each test. Dates are
 * computed relative to today, so the Today, Next Week and All tabs can be checked on any run date.
 * After each test, the default data comes back.
 */
package com.torvofen.goaapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Events: the three tabs, each listing its events from the backend, and one event's details. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	/**
	 * Builds one event as single-quoted JSON, which org.json reads leniently. The dates use
	 * LocalDate's ISO form, for example 2 days after today, and the URLs follow from the id, such
	 * as e/3.png and e/3_thumb.png.
	 */
	private static String event(String id, String name, LocalDate start, LocalDate end, String fee) {
		return "{'id':'" + id + "','name':'" + name + "','venue':'Venue " + id + "','description':'About " + name
				+ "','organised_by':'Club " + id + "','start_date':'" + start + "','end_date':'" + end
				+ "','entry_fee':'" + fee + "','icon':'http://media-store.example/e/" + id
				+ ".png','photo':'http://media-store.example/e/" + id + "_thumb.png'}";
	}

	@After
	public void restoreData() {
		Screens.useDefaultData();
	}

	/**
	 * Opens the tab's screen with the intent its tab spec holds, as the TabHost would.
	 */
	private static ListActivity tab(TabHost tabs, String tag, Class<? extends Activity> screen) {
		Intent intent = shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent();
		return (ListActivity) Screens.open(screen, intent);
	}

	/**
	 * Gives null while no adapter is set and "" for an empty one, so a wait for "" only ends once
	 * the load has finished.
	 */
	private static String names(ListActivity screen) {
		ListAdapter adapter = screen.getListView().getAdapter();
		StringBuilder names = new StringBuilder();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			names.append(i == 0 ? "" : ", ").append(((RowItemEvents) adapter.getItem(i)).getName());
		return adapter == null ? null : names.toString();
	}

	@Test
	public void tabsListTodaysNextWeeksAndAllEvents() {
		LocalDate today = LocalDate.now();
		// Market started 3 days ago and runs 30 more, Concert is in 3 days, Carnival in 40, and
		// Old Fair ended 8 days ago. So Today should list Market only, Next Week Market and
		// Concert, and All all four.
		Screens.useData("{'events':[" + event("1", "Market", today.minusDays(3), today.plusDays(30), "0.0") + ","
				+ event("2", "Concert", today.plusDays(3), today.plusDays(3), "500.0") + ","
				+ event("3", "Carnival", today.plusDays(40), today.plusDays(42), "0.0") + ","
				+ event("4", "Old Fair", today.minusDays(9), today.minusDays(8), "0.0") + "]}");
		// Row 5 of a home opens the events screen; the Russian home sets the Russian title checked
		// next.
		EventsMainActivity events = Screens.fromHome(MainActivityRussian.class, 5, EventsMainActivity.class);
		assertEquals("События в Гоа", events.getTitle().toString());
		TabHost tabs = events.getTabHost();

		ListActivity todays = tab(tabs, "Today", TodayActivity.class);
		ListActivity nextWeeks = tab(tabs, "Next Week", NextWeekActivity.class);
		ListActivity all = tab(tabs, "All", AllActivity.class);
		Screens.waitFor("today's events", () -> "Market".equals(names(todays)));
		Screens.waitFor("next week's events", () -> "Market, Concert".equals(names(nextWeeks)));
		Screens.waitFor("all events", () -> "Market, Concert, Carnival, Old Fair".equals(names(all)));

		// Row 1 is Concert, whose date field shows its start date.
		View row = all.getListView().getAdapter().getView(1, null, all.getListView());
		assertEquals("Venue 2", ((TextView) row.findViewById(R.id.venue)).getText().toString());
		assertEquals(today.plusDays(3).toString(), ((TextView) row.findViewById(R.id.date)).getText().toString());
		ImageView thumb = row.findViewById(R.id.icon);
		Screens.waitFor("the thumbnail", () -> Screens.showsDownload(thumb));

		// Tapping Market should start EventListing with id "1".
		all.getListView().getAdapter().getView(0, null, all.getListView()).performClick();
		Intent intent = shadowOf(all).getNextStartedActivity();
		assertEquals("1", intent.getStringExtra("id"));
		EventListing listing = Screens.open(EventListing.class, intent);
		Screens.waitFor("the event", () -> "Market".equals(ExploreDealsTest.text(listing, R.id.name)));
		assertEquals("Venue 1", ExploreDealsTest.text(listing, R.id.address2));
		assertEquals("About Market", ExploreDealsTest.text(listing, R.id.description2));
		assertEquals("Organised By: Club 1", ExploreDealsTest.text(listing, R.id.organisers));
		// The duration reads FROM start TO end, with dates exactly as sent.
		assertEquals("FROM " + today.minusDays(3) + " TO " + today.plusDays(30), ExploreDealsTest.text(listing, R.id.duration));
		// A fee of "0.0" is shown as FREE.
		assertEquals("Entry Fee: FREE", ExploreDealsTest.text(listing, R.id.entry));
		ImageView photo = listing.findViewById(R.id.imageView1);
		Screens.waitFor("the photo", () -> Screens.showsDownload(photo));
	}

	@Test
	public void eachTabSaysSoWhenThereAreNoEvents() {
		// Only an event that has already ended, so Today and Next Week both stay empty and each
		// shows its toast.
		Screens.useData("{'events':[" + event("5", "Old Fair", LocalDate.now().minusDays(9), LocalDate.now().minusDays(8), "0.0") + "]}");
		TabHost tabs = Screens.open(EventsMainActivity.class, "en").getTabHost();
		ListActivity todays = tab(tabs, "Today", TodayActivity.class);
		Screens.waitFor("today's list", () -> "".equals(names(todays)));
		assertEquals("No Events Found for Today!", ShadowToast.getTextOfLatestToast());
		ListActivity nextWeeks = tab(tabs, "Next Week", NextWeekActivity.class);
		Screens.waitFor("next week's list", () -> "".equals(names(nextWeeks)));
		assertEquals("No Events Found for Next Week!", ShadowToast.getTextOfLatestToast());

		// Swapped before the All tab opens, because each tab loads when it opens; All therefore
		// sees an empty list.
		Screens.useData("{'events':[]}");
		ListActivity all = tab(tabs, "All", AllActivity.class);
		Screens.waitFor("the list of all", () -> "".equals(names(all)));
		assertEquals("No Events Found!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eventsWithoutAnIconOrAFeeStillShow() {
		LocalDate today = LocalDate.now();
		String events = "{'events':[" + event("8", "Regatta", today.plusDays(2), today.plusDays(2), "null") + ","
				+ event("9", "Fair", today.plusDays(4), today.plusDays(5), "0.0") + "]}";
		// The regex removes each icon key, and "'null'" turns into a JSON null, so Regatta has no
		// fee at all.
		Screens.useData(events.replaceAll("'icon':'[^']*',", "").replace("'null'", "null"));
		TabHost tabs = Screens.open(EventsMainActivity.class, "en").getTabHost();
		ListActivity nextWeeks = tab(tabs, "Next Week", NextWeekActivity.class);
		ListActivity all = tab(tabs, "All", AllActivity.class);
		// Regatta in 2 days and Fair from day 4 to 5 both fall in the next week.
		Screens.waitFor("next week's events", () -> "Regatta, Fair".equals(names(nextWeeks)));
		Screens.waitFor("all events", () -> "Regatta, Fair".equals(names(all)));

		all.getListView().getAdapter().getView(0, null, all.getListView()).performClick();
		EventListing listing = Screens.open(EventListing.class, shadowOf(all).getNextStartedActivity());
		Screens.waitFor("the event", () -> "Regatta".equals(ExploreDealsTest.text(listing, R.id.name)));
		// A missing fee is shown as NOT AVAILABLE, not as FREE.
		assertEquals("Entry Fee: NOT AVAILABLE", ExploreDealsTest.text(listing, R.id.entry));

		// An id with no record leaves the name empty instead of failing.
		assertEquals("", ExploreDealsTest.text(ExploreDealsTest.loaded(EventListing.class, "99"), R.id.name));
	}
}
