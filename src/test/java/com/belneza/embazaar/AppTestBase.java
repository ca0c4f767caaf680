package com.belneza.embazaar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.belneza.embazaar.constants.EmBazaarConstants;
import com.belneza.embazaar.utilities.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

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
