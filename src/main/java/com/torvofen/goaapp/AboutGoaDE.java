/*
 * Reuses the About Goa screen with German title and text, and the German home as Up target.
 */
package com.torvofen.goaapp;

/**
 * About Goa in German, opened by the German home.
 */
public class AboutGoaDE extends AboutGoa {
	public AboutGoaDE() {
		title = R.string.about_goa_de;
		content = R.string.about_goa_text_de;
		home = MainActivityGerman.class;
	}
}
