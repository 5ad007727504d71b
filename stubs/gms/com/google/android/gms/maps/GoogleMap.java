// Stand-in for Google Play services' GoogleMap: it draws nothing, but keeps the camera and the
// markers it is given so that a run can read them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public LatLng target;
	public float zoom;
	public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	public final void moveCamera(CameraUpdate update) {
		if (update.target != null)
			target = update.target;
		zoom = update.zoom;
	}

	/**
	 * Moves at once and calls onFinish before returning, ignoring durationMs; the real map
	 * animates and calls back later.
	 */
	public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		moveCamera(update);
		if (callback != null)
			callback.onFinish();
	}

	public final Marker addMarker(MarkerOptions options) {
		markers.add(options);
		return new Marker();
	}

	public final void clear() {
		markers.clear();
	}
}
