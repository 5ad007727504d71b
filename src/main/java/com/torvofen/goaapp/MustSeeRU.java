/*
 * The sights list with Russian title and entries, and the Russian home as Up target.
 */
package com.torvofen.goaapp;

/**
 * Goa's sights in Russian, opened by the Russian home.
 */
public class MustSeeRU extends MustSee {
	public MustSeeRU() {
		title = R.string.must_see_ru;
		content = R.array.must_see_ru;
		home = MainActivityRussian.class;
	}
}
