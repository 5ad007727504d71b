/*
 * Reuses the About Goa screen, but content holds a string-array id, and show() lists its items one
 * per row instead of setting text.
 */
package com.torvofen.goaapp;

import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Goa's sights in English, one row each. Shown like About Goa, with a list in place of the text.
 */
public class MustSee extends AboutGoa {
	public MustSee() {
		title = R.string.must_see;
		// Here content is an array resource id, read by getStringArray in show(); the inherited
		// show() would treat it as a string id.
		content = R.array.must_see;
	}

	@Override
	void show() {
		setContentView(R.layout.must_see);
		((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, getResources().getStringArray(content)));
	}
}
