/*
 * Receives location updates for a LocationFinder. The first fix is marked received, delivered and
 * followed by removing the listener. Provider and status callbacks do nothing.
 */
package com.umeng.api.share;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

final class LocationChangeListener implements LocationListener {
	
	final LocationFinder locator;
	
	LocationChangeListener(LocationFinder locationFinder) {
		super();
		this.locator = locationFinder;
	}
	
	public final void onLocationChanged(Location location) {
		// Set before delivering, so a timeout task that runs later sees it and does not deliver a
		// second time.
		locator.locationReceived = true;
		Log.i(LocationFinder.TAG, "LocationListener.onLocationChanged(" + location.toString() + ")");
		locator.deliverLocation(location);
		locator.locationManager.removeUpdates(locator.locationListener);
	}
	
	public final void onProviderDisabled(String provider) {
		
	}
	
	public final void onProviderEnabled(String provider) {
		
	}
	
	public final void onStatusChanged(String provider, int status, Bundle extras) {
	}
	
}
