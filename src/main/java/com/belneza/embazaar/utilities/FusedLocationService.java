/*
 * Writes location fixes into EmBazaarApplicationGlobal. The constructor first stores the last
 * known fix of each enabled provider, then subscribes to updates from each one. onLocationChanged
 * stores whatever arrives, and the other listener callbacks ignore their events.
 */
package com.belneza.embazaar.utilities;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.belneza.embazaar.constants.EmBazaarApplicationGlobal;

/**
 * Keeps the current location in EmBazaarApplicationGlobal. It asks Android's LocationManager for
 * fixes from every enabled provider, since Play services' fused location needs the Play services app.
 */
public class FusedLocationService implements LocationListener {

	/**
	 * Minimum time between updates, in milliseconds. The distance threshold passed with it is 0,
	 * so any movement qualifies.
	 */
	private static final long INTERVAL = 10000;

	public FusedLocationService(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			// Providers are visited in the order the manager returns them, and each fix overwrites
			// the global. The stored fix is therefore whichever arrived last, not the most
			// accurate one.
			for (String provider : locationManager.getProviders(true)) {
				Location lastLocation = locationManager.getLastKnownLocation(provider);
				if (lastLocation != null) {
					onLocationChanged(lastLocation);
				}
				// With no Looper argument, updates arrive on the calling thread's Looper, so the
				// service must be built on a thread that has one, such as the main thread.
				locationManager.requestLocationUpdates(provider, INTERVAL, 0, this);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		EmBazaarApplicationGlobal.setLocation(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
