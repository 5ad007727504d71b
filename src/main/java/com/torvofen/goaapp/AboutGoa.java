/*
 * Shows a titled screen with one block of text, taking its title, text and Up target from three
 * fields. Subclasses change those fields in their constructors and may override show() to draw
 * something else, while onCreate and the Up handling stay shared.
 */
package com.torvofen.goaapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * About Goa in English. The German and Russian screens set their own title, content and home in
 * their constructors; Up returns to that home.
 */
public class AboutGoa extends Activity {
	/**
	 * Field initializers run before a subclass constructor body, so a subclass's values are in
	 * place by the time onCreate reads them.
	 */
	int title = R.string.about_goa;
	int content = R.string.about_goa_text;
	Class<?> home = MainActivity.class;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// show() runs before the action bar is touched, because a subclass's show() sets its own
		// layout.
		show();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(title);
	}

	void show() {
		setContentView(R.layout.about_goa);
		((TextView) findViewById(R.id.about_text)).setText(content);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			Intent i = new Intent(this, home);
			// CLEAR_TOP goes back to the home screen already on the back stack and drops the
			// screens above it, so no second home is stacked.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
