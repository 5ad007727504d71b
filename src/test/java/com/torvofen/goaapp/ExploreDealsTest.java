/*
 * Walks Explore and Deals through Robolectric, from the category list to the item list to one
 * listing, against the default backend data. It checks that lang follows the user along the way,
 * that contacts dial, that photos load and that Up returns to the list. Shared helpers here are
 * also used by EventsTest.
 */
package com.torvofen.goaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Explore and Deals, drilling down from the categories to a business or a deal (stubs/backend/data.json). */
@RunWith(RobolectricTestRunner.class)
public class ExploreDealsTest {

	/**
	 * Unlike EventsTest's names, this gives "" even with no adapter, so a wait here must look for
	 * a non-empty result.
	 */
	static String titles(ListActivity screen) {
		ListAdapter adapter = screen.getListView().getAdapter();
		StringBuilder titles = new StringBuilder();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			titles.append(i == 0 ? "" : ", ").append(((RowItemExplore) adapter.getItem(i)).getTitle());
		return titles.toString();
	}

	/**
	 * Builds a fresh row and clicks it, firing the row listener the adapter sets rather than the
	 * ListView's item click.
	 */
	static void tap(ListActivity screen, int position) {
		ListView list = screen.getListView();
		list.getAdapter().getView(position, null, list).performClick();
	}

	@After
	public void restoreData() {
		// Put back after every test, so data set in one test does not leak into the next.
		Screens.useDefaultData();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void exploreDrillsDownToABusinessInTheLanguage() {
		// Row 4 of the German home opens Explore, so the categories come in German.
		Explore explore = Screens.fromHome(MainActivityGerman.class, 4, Explore.class);
		assertEquals("Entdecken", explore.getTitle().toString());
		Screens.waitFor("categories", () -> titles(explore).equals("Unterkunft, Essen & Trinken, Sehenswertes"));
		ListAdapter categories = explore.getListView().getAdapter();
		tap(explore, 0);
		Screens.waitFor("businesses", () -> titles(explore).equals("Sea Breeze Guest House, Palm Grove Cottages"));
		// The old adapter still holds all 3 categories, which shows the businesses came in a new
		// adapter rather than changing the old list in place.
		assertEquals("the loading left the list on screen as it was", 3, categories.getCount());
		tap(explore, 0);
		Intent intent = Screens.started(explore, BusinessListing.class);
		assertEquals("101", intent.getStringExtra("id"));
		// The language picked at the home reaches the listing through the intent.
		assertEquals("de", intent.getStringExtra("lang"));

		BusinessListing business = Screens.open(BusinessListing.class, intent);
		Screens.waitFor("the business", () -> text(business, R.id.name).equals("Sea Breeze Guest House"));
		assertEquals("Calangute, Bardez, Goa", text(business, R.id.address2));
		assertEquals("Familiengeführte Zimmer zwei Minuten vom Strand.", text(business, R.id.description2));
		assertEquals("Website: www.example.com/seabreeze", text(business, R.id.website));
		// Tapping this contact text starts ACTION_DIAL with a tel: URI of the bare number, as
		// checked below.
		assertEquals("Contact Number: 08322276123 (Tap to Dial)", text(business, R.id.contact));
		business.findViewById(R.id.contact).performClick();
		Intent dial = shadowOf(business).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:08322276123"), dial.getData());
		ImageView image = business.findViewById(R.id.imageView1);
		Screens.waitFor("the photo", () -> Screens.showsDownload(image));

		assertTrue(shadowOf(business).clickMenuItem(android.R.id.home));
		// Up from a business returns to Explore and keeps lang "de".
		assertEquals("de", Screens.started(business, Explore.class).getStringExtra("lang"));
	}

	@Test
	public void dealsDrillDownToADealThatDialsItsNumber() {
		// Row 8 of the English home opens Deals.
		DealsMainActivity deals = Screens.fromHome(MainActivity.class, 8, DealsMainActivity.class);
		Screens.waitFor("deal categories", () -> titles(deals).equals("Food & Drink"));
		ListAdapter categories = deals.getListView().getAdapter();
		tap(deals, 0);
		Screens.waitFor("deals", () -> titles(deals).equals("20% off dinner"));
		assertEquals("the loading left the list on screen as it was", "Food & Drink", ((RowItemExplore) categories.getItem(0)).getTitle());
		tap(deals, 0);
		Intent intent = Screens.started(deals, DealListing.class);
		assertEquals("501", intent.getStringExtra("id"));

		DealListing deal = Screens.open(DealListing.class, intent);
		Screens.waitFor("the deal", () -> text(deal, R.id.highlight).equals("20% off dinner for two"));
		assertEquals("Monday to Thursday", text(deal, R.id.note));
		assertEquals("Riverside Fish Curry House", text(deal, R.id.bizname));
		assertEquals("Panaji, Goa", text(deal, R.id.address2));
		assertEquals("Contact Number: 08322223344 (Tap to Dial)", text(deal, R.id.contact));
		deal.findViewById(R.id.contact).performClick();
		Intent dial = shadowOf(deal).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:08322223344"), dial.getData());
		ImageView photo = deal.findViewById(R.id.imageView1);
		Screens.waitFor("the photo", () -> Screens.showsDownload(photo));

		assertTrue(shadowOf(deal).clickMenuItem(android.R.id.home));
		// Up from a deal returns to the deals list with lang "en".
		assertEquals("en", Screens.started(deal, DealsMainActivity.class).getStringExtra("lang"));
	}

	/** Opens a listing of the record id, as its list does, and waits for its load to end. */
	static <T extends Activity> T loaded(Class<T> screen, String id) {
		T listing = Screens.open(screen, new Intent().putExtra("id", id).putExtra("lang", "en"));
		// Done once the latest dialog is no longer showing, so the test only checks the screen
		// after its loading dialog has closed.
		Screens.waitFor("the load of " + id, () -> !ShadowDialog.getLatestDialog().isShowing());
		return listing;
	}

	@Test
	public void listingsShowWhatARecordHasAndNothingForNoRecord() {
		// The business has no contact or website, and the deal has no contact, so those fields
		// must come out empty.
		Screens.useData("{'businesses':[{'id':'105','name':'Beach Shack','address':'Baga','description':'Fish','icon':'http://media-store.example/p/105.png'}],"
				+ "'deals':[{'id':'506','highlight':'Free dessert','note':'Sundays','photo':'506.png','name':'Beach Shack','description':'Fish','address':'Baga'}]}");
		BusinessListing business = loaded(BusinessListing.class, "105");
		assertEquals("Beach Shack", text(business, R.id.name));
		// Joined, so one check shows that both texts are empty.
		assertEquals("", text(business, R.id.contact) + text(business, R.id.website));
		DealListing deal = loaded(DealListing.class, "506");
		assertEquals("Free dessert", text(deal, R.id.highlight));
		assertEquals("", text(deal, R.id.contact));

		// An id with no record leaves the main field empty instead of failing.
		assertEquals("", text(loaded(BusinessListing.class, "999"), R.id.name));
		assertEquals("", text(loaded(DealListing.class, "999"), R.id.highlight));
	}
}
