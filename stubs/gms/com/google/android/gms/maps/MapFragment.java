// Stand-in for Google Play services' MapFragment: a Fragment that draws no map and hands out
// one GoogleMap stand-in.
package com.google.android.gms.maps;

import android.app.Fragment;

public class MapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	public final GoogleMap getMap() {
		return map;
	}
}
