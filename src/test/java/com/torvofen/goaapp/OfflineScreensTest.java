package com.torvofen.goaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Important Numbers, Konkani Phrases and Currency Converter, which need no backend. */
@RunWith(RobolectricTestRunner.class)
public class OfflineScreensTest {
	@SuppressWarnings("unchecked")
	private static final Class<? extends Activity>[] HOMES = new Class[] {MainActivity.class, MainActivityGerman.class, MainActivityRussian.class};

	@Test
	public void importantNumbersListTheirGroupsToastLabelsDialAndReturnHome() {
		String[][] cases = {{"en", "Important Numbers", "General(Tap for more info)"},
				{"de", "Wichtige Rufnummern", "Allgemein(Tippen für weitere Informationen)"},
				{"ru", "Важные номера", "общий(прикосновение номер для набора)"}};
		int[] children = {8, 9, 4, 8, 6, 3, 8, 1};
		for (int c = 0; c < cases.length; c++) {
			NumbersMainActivity numbers = Screens.fromHome(HOMES[c], 1, NumbersMainActivity.class);
			assertEquals(cases[c][1], numbers.getTitle().toString());
			ExpandableListView list = numbers.findViewById(R.id.listView);
			ExpandableListAdapter adapter = list.getExpandableListAdapter();
			assertEquals(8, adapter.getGroupCount());
			assertEquals(cases[c][2], adapter.getGroup(0));
			for (int g = 0; g < 8; g++)
				assertEquals(children[g], adapter.getChildrenCount(g));

			list.expandGroup(2);
			list.performItemClick(null, 4, 0);
			assertEquals("GMC (Bambolim) :+918322458700", ShadowToast.getTextOfLatestToast());

			View child = adapter.getChildView(0, 2, false, null, list);
			assertTrue(((TextView) child.findViewById(R.id.label)).getText().toString().endsWith("/ 100"));
			child.findViewById(R.id.number).performClick();
			Intent dial = shadowOf(numbers).getNextStartedActivity();
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals(Uri.parse("tel:100"), dial.getData());

			assertTrue(shadowOf(numbers).clickMenuItem(android.R.id.home));
			Screens.started(numbers, HOMES[c]);
		}
	}

	@Test
	public void konkaniPhrasesShowAllPairsOnAlternatingBackgrounds() {
		String[][] titles = {{"en", "Konkani Phrases"}, {"de", "Konkani Sätze"}, {"ru", "Konkani выражение"}};
		for (int c = 0; c < titles.length; c++)
			assertEquals(titles[c][1], Screens.open(KonkaniMainActivity.class, titles[c][0]).getTitle().toString());
		ListView list = Screens.fromHome(MainActivity.class, 3, KonkaniMainActivity.class).getListView();
		assertEquals(34, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Hello/ Good Morning", ((TextView) first.findViewById(R.id.english)).getText().toString());
		assertEquals("Deu boro dis dium", ((TextView) first.findViewById(R.id.konkani)).getText().toString());
		View last = list.getAdapter().getView(33, null, list);
		assertEquals("Tu credit card ghetam?", ((TextView) last.findViewById(R.id.konkani)).getText().toString());
		int[] colours = new int[3];
		for (int i = 0; i < 3; i++)
			colours[i] = ((ColorDrawable) list.getAdapter().getView(i, null, list).getBackground()).getColor();
		assertNotEquals(colours[0], colours[1]);
		assertEquals(colours[0], colours[2]);
	}

	@Test
	public void currencyConverterLoadsTheConverterPageWithJavaScript() {
		String[][] titles = {{"en", "Currency Converter"}, {"de", "Währungsrechner"}, {"ru", "Конвертор"}};
		for (int c = 0; c < titles.length; c++) {
			CurrencyConverter converter = Screens.fromHome(HOMES[c], 2, CurrencyConverter.class);
			assertEquals(titles[c][1], converter.getTitle().toString());
			WebView web = converter.findViewById(R.id.webView1);
			assertTrue(web.getSettings().getJavaScriptEnabled());
			assertEquals("http://www.google.com/finance/converter?a=1&from=USD&to=INR", shadowOf(web).getLastLoadedUrl());
		}
	}
}
