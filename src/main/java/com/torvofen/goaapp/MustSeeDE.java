/*
 * The sights list with German title and entries, and the German home as Up target.
 */
package com.torvofen.goaapp;

/**
 * Goa's sights in German, opened by the German home.
 */
public class MustSeeDE extends MustSee {
	public MustSeeDE() {
		title = R.string.must_see_de;
		content = R.array.must_see_de;
		home = MainActivityGerman.class;
	}
}
