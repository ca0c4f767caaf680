package com.belneza.embazaar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belneza.embazaar.constants.EmBazaarConstants;
import com.belneza.embazaar.utilities.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.AppServer;

/** Starts the server stand-in on 127.0.0.1 for each test and points the app's base-URL setting at it. */
public abstract class AppTestBase {

	protected AppServer server;

	@Before
	public void startServer() throws Exception {
		server = new AppServer(0);
		System.setProperty("embazaar.base_url", server.baseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Opens the heartbeat home in touch mode, as on a phone, so that no list row holds a selection. */
	protected static ActivityController<HeartBeatActivity> launchHome() {
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		return Robolectric.buildActivity(HeartBeatActivity.class).setup();
	}

	/** The rows of a list without its header and footer. */
	protected static ListAdapter rows(ListView listView) {
		return ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
	}

	/** A location fix near the seed's places, delivered through LocationManager. */
	protected static void simulateFix() {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(40.729);
		fix.setLongitude(-73.9966);
		shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Stores the signed-in user as the larger app's sign-in screen does. */
	protected static void signIn(String userId, String collegeId) {
		context().getSharedPreferences(PrefsManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(EmBazaarConstants.KEY_USER_ID, userId).putString(EmBazaarConstants.KEY_COLLEGE_ID, collegeId).commit();
	}

	protected static void goOffline() {
		shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Runs the main looper until the condition holds, as Retrofit answers on it. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}
}
