/*
 * Wraps the private preferences file PREFS_NAME. It reads the user and college ids, and it stores
 * the feed list and the events reply as Gson JSON strings so they can be shown before a new
 * download finishes. Each save method pairs with a getter and an availability check on the same
 * key.
 */
package com.belneza.embazaar.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.belneza.embazaar.constants.EmBazaarConstants;
import com.belneza.embazaar.pojo.EventsPojo;
import com.belneza.embazaar.pojo.HeartBeatData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's preferences: the signed-in user, written by the sign-in screen of the larger app, and
 * the cached heartbeat feeds and events, kept as Gson JSON.
 */
public class PrefsManager {

	public static final String PREFS_NAME = "embazaar_prefs";
	private static final String KEY_SAVED_FEEDS = "saved_feeds";
	private static final String KEY_SAVED_EVENTS = "saved_events";

	private SharedPreferences mPrefs;
	private Gson gson = new Gson();

	public PrefsManager(Context context) {
		mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public String getUserId() {
		// Returns an empty string when no user is stored, so callers never get null.
		return mPrefs.getString(EmBazaarConstants.KEY_USER_ID, "");
	}

	public String getCollegeId() {
		return mPrefs.getString(EmBazaarConstants.KEY_COLLEGE_ID, "");
	}

	public void saveFeeds(List<HeartBeatData> feeds) {
		// apply updates the in-memory preferences at once and writes the file in the background.
		mPrefs.edit().putString(KEY_SAVED_FEEDS, gson.toJson(feeds)).apply();
	}

	public List<HeartBeatData> getSavedFeeds() {
		// When nothing is saved, the default "[]" parses to an empty list. The TypeToken keeps the
		// element type; with a plain List class, erasure would make Gson return maps instead of
		// HeartBeatData.
		return gson.fromJson(mPrefs.getString(KEY_SAVED_FEEDS, "[]"), new TypeToken<List<HeartBeatData>>() {}.getType());
	}

	public boolean getIsSavedFeedsAvailable() {
		// True once saveFeeds has run, even if it stored an empty list.
		return mPrefs.contains(KEY_SAVED_FEEDS);
	}

	public void saveEventsData(EventsPojo eventsPojo) {
		mPrefs.edit().putString(KEY_SAVED_EVENTS, gson.toJson(eventsPojo)).apply();
	}

	public EventsPojo getSavedEvents() {
		// When nothing is saved, Gson returns null for the null default, so check
		// getIsSavedEventsDataAvailable first.
		return gson.fromJson(mPrefs.getString(KEY_SAVED_EVENTS, null), EventsPojo.class);
	}

	public boolean getIsSavedEventsDataAvailable() {
		return mPrefs.contains(KEY_SAVED_EVENTS);
	}
}
