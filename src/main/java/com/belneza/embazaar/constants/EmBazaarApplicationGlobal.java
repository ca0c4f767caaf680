/*
 * Application subclass that starts the Aviary CDS init service, creates a FusedLocationService and
 * records the device's UTC offset when the process starts. It also holds shared state: static
 * fields for a location and its name, a VideoView and a contacts JSON string are written and read
 * through static accessors, and each stays null until its setter runs. Helpers build a Google
 * Analytics tracker and random alphanumeric strings.
 */
package com.belneza.embazaar.constants;

import android.annotation.SuppressLint;
import android.location.Location;
import android.support.multidex.MultiDexApplication;
import android.widget.VideoView;

import com.aviary.android.feather.common.AviaryIntent;
import com.belneza.embazaar.R;
import com.belneza.embazaar.utilities.FusedLocationService;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class EmBazaarApplicationGlobal extends MultiDexApplication {

	static VideoView video;

	/**
	 * Enum used to identify the tracker that needs to be used for tracking.
	 *
	 * A single tracker is usually enough for most purposes.
	 */
	public enum TrackerName {
		APP_TRACKER, // Tracker used only in this app.
		GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	private static String locationName;
	private static Location location;
	private static String phoneContactsJSONArray;


	@Override
	public void onCreate() {
		super.onCreate();		
		// This runs after super.onCreate, so the base context passed here is available.
		startService(AviaryIntent.createCdsInitIntent(getBaseContext(),EmBazaarConstants.AVIARY_SECRET_KEY,null));
		new FusedLocationService(this);
		// GMT is computed only here and whenever setGMT is called again, so a later time-zone
		// change is not reflected until then.
		setGMT();
	}


	private static String GMT;
	public static String getGMT() {
		return GMT;
	}


	/**
	 * The GMT calendar supplies only the current instant. Pattern Z formats that instant in the
	 * default time zone, so GMT holds the device's offset, such as "+0530" for UTC+5:30 or "-0800"
	 * for UTC-8.
	 */
	@SuppressLint("SimpleDateFormat")
	public static void setGMT() {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
		Date currentLocalTime = cal.getTime();
		DateFormat date = new SimpleDateFormat("Z");
		GMT = date.format(currentLocalTime);
	}


	public static VideoView getVideo() {
		return video;
	}

	public static void setVideo(VideoView video) {
		EmBazaarApplicationGlobal.video = video;
	}

	/**
	 * Google Analytics configuration for app
	 * Creates a {@link Tracker} from the app tracker configuration.
	 * @return tracker
	 */
	synchronized public Tracker getTracker(TrackerName trackerId) {
		// Each call asks the GoogleAnalytics singleton for a new tracker built from the
		// app_tracker XML configuration.
		return GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);
	}

	public static String getLocationName() {
		return locationName;
	}

	public static void setLocationName(String locationName) {
		EmBazaarApplicationGlobal.locationName = locationName;
	}

	public static Location getLocation() {
		return location;
	}

	public static void setLocation(Location location) {
		EmBazaarApplicationGlobal.location = location;
	}



	/**
	 * The pool has 62 characters: 26 lower-case letters, then 26 upper-case letters, then 10
	 * digits.
	 */
	private static final String characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

	public static String generateRandomString(int charCount) {
		String value = "";
		try {
			StringBuffer randStr = new StringBuffer();
			int charactersLength = characters.length();
			for (int i = 0; i < charCount; i++) {
				// Math.random() is in [0,1), so after truncation the index is 0..61. For example,
				// 0.5 * 62 = 31 selects 'F'. A charCount of zero or less skips the loop and
				// returns "".
				int number = (int) (Math.random() * charactersLength);
				char ch = characters.charAt(number);
				randStr.append(ch);
			}
			value = randStr.toString();
		}catch(Exception e){
			e.printStackTrace();
			// This value is returned only if building the string throws.
			value="abcde";
		}
		return value;
	}



	public static String getPhoneContactsJsonArray() {
		return phoneContactsJSONArray;
	}

	public static void setPhoneContactsJsonArray(String phoneContactsJsonArray) {
		phoneContactsJSONArray = phoneContactsJsonArray;
	}
}
