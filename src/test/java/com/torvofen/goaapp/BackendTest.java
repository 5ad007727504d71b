/*
 * Runs JSONParser and ImageLoader against the test backend that Backend.start() serves. It covers
 * a good fetch, a page that is not JSON, an unknown host, and several views that share, change and
 * cache image URLs.
 */
package com.torvofen.goaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** What the backend-reading screens rest on: JSONParser and ImageLoader. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

	@Test
	public void jsonParserGivesAnEmptyArrayWhenTheFetchFails() throws Exception {
		Backend.start();
		// The explore categories page holds one array item.
		assertEquals(1, new JSONParser().getJSONFromUrl("http://api.example/get_categories/explore.json?lang=en").length());
		// An unknown page still gets a body, but that body is not a JSON array, so parsing fails
		// and the result is empty.
		assertEquals(0, new JSONParser().getJSONFromUrl("http://api.example/no_such_page").length());
		// An unresolvable host throws inside execute, which also ends in the empty array.
		assertEquals(0, new JSONParser().getJSONFromUrl("http://unknown-host.invalid/events.json").length());
	}

	@Test
	public void imageLoaderShowsThePlaceholderUntilItsOwnImageArrives() throws Exception {
		Backend.start();
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
		String photo = "http://media-store.example/photos/101.png";
		ImageView missing = new ImageView(RuntimeEnvironment.getApplication());
		ImageView recycled = new ImageView(RuntimeEnvironment.getApplication());
		ImageView shown = new ImageView(RuntimeEnvironment.getApplication());
		// none.png never loads, so this view has to stay on the placeholder.
		loader.DisplayImage("http://media-store.example/photos/none.png", missing);
		loader.DisplayImage(photo, recycled);
		// recycled now waits for none.png, so the photo download it started earlier must not be
		// drawn on it.
		loader.DisplayImage("http://media-store.example/photos/none.png", recycled);
		loader.DisplayImage(photo, shown);
		// Checked right away: before any download ends, every view shows the placeholder.
		assertEquals(R.drawable.placeholder, shadowOf(shown.getDrawable()).getCreatedFromResId());

		Screens.waitFor("the photo", () -> Screens.showsDownload(shown));
		// The photo arrived, but this view's current URL is none.png, so it keeps the placeholder.
		assertEquals(R.drawable.placeholder, shadowOf(recycled.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.placeholder, shadowOf(missing.getDrawable()).getCreatedFromResId());
		ImageView cached = new ImageView(RuntimeEnvironment.getApplication());
		// The earlier download filled the cache, so this view gets the bitmap during the call,
		// without waiting.
		loader.DisplayImage(photo, cached);
		assertTrue("a cached image shows at once", Screens.showsDownload(cached));
	}
}
