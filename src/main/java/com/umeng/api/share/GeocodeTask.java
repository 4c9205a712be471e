/*
 * Looks up an address for a Location on a background thread and reports the result through the
 * LocationFinder's handler. The first array entry goes to SnsApi.reverseGeocode, and the first
 * address found is posted with what 2. An empty array or an empty or null result posts what 21
 * with the error message.
 */
package com.umeng.api.share;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Message;

import java.util.List;

final class GeocodeTask extends AsyncTask{
	
	Context context;
	
	final LocationFinder locator;
	
	public GeocodeTask(LocationFinder locationFinder, Context context) {
		super();
		this.locator=locationFinder;
		this.context = context;
	}


	@Override
	protected final Object doInBackground(Object... params) {
		// This cast works because the caller passes a real Location[] as the varargs array.
		Location[] locations = (Location[])params;
		if(locations!=null && locations.length>0){
			Location location = locations[0];
			List<String> addrList = SnsApi.reverseGeocode(context, location);
			if(addrList!=null && addrList.size()>0){
				String addr = addrList.get(0);
				// what = 2: address resolved
				Message.obtain(locator.messageHandler, 2, addr).sendToTarget();
			}else{
				Message.obtain(locator.messageHandler, 21, locator.errorMessage).sendToTarget();
			}
		}else{
			Message.obtain(locator.messageHandler, 21, locator.errorMessage).sendToTarget();
		}
		return null;
	}
	
}
