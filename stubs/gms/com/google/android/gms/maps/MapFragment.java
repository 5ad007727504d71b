// Stand-in for Google Play services' MapFragment: a Fragment whose view draws no map and that
// hands out one GoogleMap stand-in.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	/**
	 * Returns a blank View, unlike the real fragment, whose view shows the map.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(inflater.getContext());
	}

	public final GoogleMap getMap() {
		return map;
	}
}
