// Stand-in for Google Play services' AdView, which no registry reached here serves:
// an empty View that takes its size, unit id and request and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Does nothing, unlike the real AdView, which requests an ad and shows it.
	 */
	public void loadAd(AdRequest request) {
	}
}
