/*
 * Reuses the About Goa screen with Russian title and text, and the Russian home as Up target.
 */
package com.torvofen.goaapp;

/**
 * About Goa in Russian, opened by the Russian home.
 */
public class AboutGoaRU extends AboutGoa {
	public AboutGoaRU() {
		title = R.string.about_goa_ru;
		content = R.string.about_goa_text_ru;
		home = MainActivityRussian.class;
	}
}
