/*
 * Runs after the locating timeout. If no fix has arrived by then, it delivers the cached last
 * location, which may be null, and stops location updates.
 */
package com.umeng.api.share;

import android.util.Log;

class LocatingTimeoutTask implements Runnable{
	
	final LocationFinder locator;

	LocatingTimeoutTask(LocationFinder locationFinder) {
		super();
		this.locator = locationFinder;
	}

	
	public final void run() {
		if (!locator.locationReceived) {
			Log.i(LocationFinder.TAG,"locating to long, cancel locating, use getLastKnownLocation: " + locator.lastLocation);
			locator.deliverLocation(locator.lastLocation);
			locator.locationManager.removeUpdates(locator.locationListener);
		}
	}
	
}
