package com.umeng.api.share;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Gets one location per startLocating call and reports it through the handler: what 1 carries the
 * Location, then what 2 carries an address or what 21 carries errorMessage.
 */
public class LocationFinder {
	
	static final String TAG = LocationFinder.class.getName();
	
	/**
	 * Whether locating is enabled. True by default.
	 * */
	boolean locationEnabledFlag = true;
	private boolean locationPermissionGranted = false;
	private boolean fineLocationGranted = false;
	Location lastLocation = null;
	boolean locationReceived = false;
	LocationManager locationManager;
	final LocationListener locationListener = new LocationChangeListener(this);
	Handler messageHandler;
	private Context appContext;
	String errorMessage;
	
	public LocationFinder(Context ctx, Handler callBack){
		
		// Only the application context is kept.
		appContext = ctx.getApplicationContext();
		messageHandler = callBack;
		locationManager  = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
		
		// Fine permission uses GPS and network; coarse permission uses network only. With neither,
		// no updates are requested and the timeout later delivers null, which sends what = 21.
		if (ShareUtils.hasPermission(appContext, "android.permission.ACCESS_FINE_LOCATION")) {
			fineLocationGranted = true;
			locationPermissionGranted = true;
			Log.i(TAG,"android.permission.ACCESS_FINE_LOCATION is granted, use GPS and Network to locate.");
		} else if (ShareUtils.hasPermission(appContext, "android.permission.ACCESS_COARSE_LOCATION")) {
			locationPermissionGranted = true;
			fineLocationGranted = false;
			Log.i(TAG,"android.permission.ACCESS_COARSE_LOCATION is granted, use only Network to locate.");
		} else {
			locationPermissionGranted = false;
			fineLocationGranted = false;
			Log.i(TAG, "No Location permission is granted.");
		}
		
		int errorResId = ShareUtils.getResourceId(appContext, "string", "umeng_share_locating_error");
		// Read once here; sent as obj with every what = 21 message from this finder and its
		// GeocodeTask.
		errorMessage = appContext.getString(errorResId);
	}
	
	/**
	 * A null location sends only what 21. A non-null one sends what 1 first, then starts reverse
	 * geocoding, which later sends 2 or 21.
	 */
	final void deliverLocation(Location location) {
		if (location == null) {
			// what = 21: locating failed
			Message.obtain(messageHandler, 21, errorMessage).sendToTarget();
		} else {
			// what = 1: location found, then resolve its address
			Message.obtain(messageHandler, 1, location).sendToTarget();
			GeocodeTask geocodeTask = new GeocodeTask(this,appContext);
			geocodeTask.execute(new Location[]{location});
		}
	}
	
	public final void startLocating() {
		// Drops listeners from an earlier call and resets the flag, so each call starts over.
		locationManager.removeUpdates(locationListener);
		locationReceived = false;
		
		Location lastKnownGPS = null;
		Location lastKnownNetwork = null;
		
		if (fineLocationGranted) {
			lastKnownNetwork = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			Log.i(TAG, "start(): getLastKnownLocation(LocationManager.NETWORK_PROVIDER): "+ lastKnownNetwork);
			lastKnownGPS = locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			Log.i(TAG, "start(): getLastKnownLocation(LocationManager.GPS_PROVIDER): "+ lastKnownGPS);
		} else if (locationPermissionGranted) {
			lastKnownNetwork = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		
		// GPS is passed as location1. On equal time and equal accuracy, getBetterLocation returns
		// location2, the network fix.
		if ((lastKnownGPS != null) && (lastKnownNetwork != null)) {
			lastLocation = getBetterLocation(lastKnownGPS, lastKnownNetwork);
		} else if (lastKnownGPS != null) {
			lastLocation = lastKnownGPS;
		} else if (lastKnownNetwork != null) {
			lastLocation = lastKnownNetwork;
		} else {
			lastLocation = null;
		}
		
		// A cached fix is used if it is younger than locationMaxAgeMillis (600000 ms by default).
		// For example, a fix taken 9 minutes ago is delivered at once, and no updates are
		// requested.
		if ((lastLocation != null)
				&& (System.currentTimeMillis() < lastLocation.getTime() + SnsApi.locationMaxAgeMillis)) {// not too long
			locationReceived = true;
			deliverLocation(lastLocation);
			Log.i(TAG,"Location information is not outdated. Using history location information.");
		} else {// Location information is outdated, need to get LBS location
			Log.i(TAG,"Location information is outdated. Requesting update...");
			if (fineLocationGranted) {
				// Updates are requested at most every 10 s or 10 m. The listener removes itself
				// after the first fix.
				locationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 10000L, 10.0f, locationListener);
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 10000L, 10.0f, locationListener);
			} else if (locationPermissionGranted) {
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 10000L, 10.0f,
						locationListener);
			}
		}
		
		
		
		// If the network is slow, the network location may never return.
		// So, set a timer for 30 seconds. If still haven't received an update,
		// cancel the listener for location updates.
		Handler handler = new Handler();
		// new Handler() binds to the calling thread's Looper, so startLocating needs a thread with
		// a Looper. The timeout is posted even after a cached fix; locationReceived is then true,
		// so it does nothing.
		handler.postDelayed(new LocatingTimeoutTask(this), 30000L);
		
		
		return;
	}
	
	/**
	 * Picks the better of two Location readings.
	 * 
	 * @param location1
	 *            The first Location, preferred when it is better
	 * @param location2
	 *            The second Location, used otherwise
	 */
	private Location getBetterLocation(Location location1, Location location2) {
		// 1. If one is much newer, use it.
		// 2. If location 1 is more accurate, use it.
		// 3. If location 1 is newer and not less accurate, use it.
		// 4. If location 1 is newer, not much less accurate and from the same provider, use it.
		// 5. Otherwise, use location 2.
		
		long minTimeDelta = 120000L;
		
		// minTimeDelta is 2 minutes. Outside that window, age alone decides.
		boolean location1Newer = false;
		boolean location1MuchNewer = false;
		boolean location1MuchOlder = false;
		boolean location1LessAccurate = false;
		boolean location1MuchLessAccurate = false;
		boolean location1MoreAccurate = false;
		boolean location1SameProvider = false;
		
		long timeDelta = location1.getTime() - location2.getTime();
		location1MuchNewer = timeDelta > minTimeDelta;
		location1MuchOlder = timeDelta < -minTimeDelta;
		location1Newer = timeDelta > 0L;
		
		if (location1MuchNewer){
			// location 1 much newer. Use it.
			return location1;
		} else if (location1MuchOlder){
			// location 1 much older. Use location 2.
			return location2;
		}else {
			// Accuracy is a radius in metres, so a larger value is worse. The difference is
			// truncated toward zero: 10.0 vs 10.9 gives 0 and counts as equal.
			int accuracyDelta = (int) (location1.getAccuracy() - location2
					.getAccuracy());
			String provider1 = location1.getProvider();
			String provider2 = location2.getProvider();
			// Two null providers count as the same provider.
			if (provider1 == null) {
				location1SameProvider = provider2 == null;
			} else {
				location1SameProvider = provider1.equals(provider2);
			}
			location1LessAccurate = accuracyDelta > 0;
			location1MoreAccurate = accuracyDelta < 0;
			// Example: location1 at 300 m and location2 at 50 m give a delta of 250. That is much
			// less accurate, so location2 wins even when location1 is newer.
			location1MuchLessAccurate = accuracyDelta > 200;
			
			if (location1MoreAccurate) {
				// location 1 is more accurate than location 2
				return location1;
			}else if (location1Newer && !location1LessAccurate) {
				// location 1 is newer and not less accurate. Use it.
				return location1;
			}else if (location1Newer && !location1MuchLessAccurate && location1SameProvider) {
				// location 1 is newer, fairly accurate and from the same provider. Use it.
				return location1;
			} else {
				return location2;
			}
		}// end else
	}
	
}
