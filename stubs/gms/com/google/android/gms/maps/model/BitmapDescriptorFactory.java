// Stand-in for Google Play services' BitmapDescriptorFactory: default markers by hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
	public static final float HUE_AZURE = 210.0f;

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(hue);
	}
}
