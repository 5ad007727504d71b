package com.torvofen.goaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** Near Me: the device's place and each category's places on the map (stubs/backend/data.json). */
@RunWith(RobolectricTestRunner.class)
public class NearMeTest {

	private static ShadowLocationManager device() {
		return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
	}

	private static String markers(GoogleMap map) {
		StringBuilder titles = new StringBuilder();
		for (MarkerOptions marker : map.markers)
			titles.append(titles.length() == 0 ? "" : ", ").append(marker.getTitle());
		return titles.toString();
	}

	@Test
	public void mapShowsTheDeviceAndTheChosenCategorysPlaces() {
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(15.49);
		here.setLongitude(73.82);
		device().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		device().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		device().setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

		MainActivity home = Screens.open(MainActivity.class, new Intent());
		shadowOf(home).clickMenuItem(R.id.action_gps);
		NearMe nearMe = Screens.follow(home, NearMe.class);
		GoogleMap map = ((MapFragment) nearMe.getFragmentManager().findFragmentById(R.id.map)).getMap();
		assertEquals(15.49, map.target.latitude, 1e-9);
		assertEquals(73.82, map.target.longitude, 1e-9);
		assertEquals(15f, map.zoom, 0);
		assertEquals(BitmapDescriptorFactory.HUE_AZURE, map.markers.get(0).getIcon().hue, 0);
		assertEquals(7, nearMe.getActionBar().getNavigationItemCount());

		Screens.waitFor("places to stay", () -> markers(map).equals("You are here!, Sea Breeze Guest House, Palm Grove Cottages"));
		assertEquals(15.5439, map.markers.get(1).getPosition().latitude, 1e-9);
		// Once, as the action bar hands on a user's pick. Dine & Drink holds a place with no coordinates, left off the map.
		nearMe.onNavigationItemSelected(1, 1);
		Screens.waitFor("places to dine", () -> markers(map).equals("You are here!, Riverside Fish Curry House"));
	}

	@Test
	public void withLocationOffItOffersTheLocationSettings() {
		device().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		device().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		NearMe nearMe = Screens.open(NearMe.class, new Intent());
		// The category's load shows a ProgressDialog, then the settings dialog once more.
		Screens.waitFor("the settings dialog", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("GPS settings", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(nearMe).getNextStartedActivity().getAction());
	}
}
