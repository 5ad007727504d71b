// Stand-in for Google Play services' Marker: what GoogleMap.addMarker hands back.
package com.google.android.gms.maps.model;

public final class Marker {
}
