/*
 * Picks the device's last known location once, at construction time. GPS is tried first, and the
 * network provider only when GPS is off or has no fix. The results are cached in fields, so a
 * tracker made before the user enables a provider keeps reporting the old state; make a new
 * tracker after returning from the settings screen.
 */
package com.torvofen.goaapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device's last known location, from GPS when it is on, else from the network provider.
 * With both off, canGetLocation() is false and showSettingsAlert() offers the location settings.
 */
public class GPSTracker {
	private final Context context;
	/**
	 * True when either provider is enabled, even if neither has a last fix, so location can still
	 * be null while this is true.
	 */
	private boolean canGetLocation;
	private Location location;

	public GPSTracker(Context context) {
		this.context = context;
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		canGetLocation = gps || network;
		if (gps)
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// The fallback also runs when GPS is on but getLastKnownLocation returned null for it.
		if (location == null && network)
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		// Gives 0 when no provider had a fix, so a caller can't tell that apart from a real
		// latitude of 0 from this value alone.
		return location != null ? location.getLatitude() : 0;
	}

	public double getLongitude() {
		return location != null ? location.getLongitude() : 0;
	}

	public void showSettingsAlert() {
		new AlertDialog.Builder(context)
				.setTitle("GPS settings")
				.setMessage("GPS is not enabled. Do you want to go to the settings menu?")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Opens the system location settings; the user's change there is not seen
						// by this tracker.
						context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Cancel only closes the dialog, and canGetLocation stays as it was.
						dialog.cancel();
					}
				})
				.show();
	}
}
