/*
 * Checks what the application does when it starts and where each launcher button leads. It checks
 * the application class, the GMT offset string derived from the default time zone, the service
 * intent started at start-up and the latitude kept from a simulated fix. It then builds
 * MainActivity from the package's launch intent, clicks each button and reads the intent that each
 * click started.
 */
package com.belneza.embazaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belneza.embazaar.constants.EmBazaarApplicationGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

	@Test
	public void appStartsAndLauncherOpensEachEntry() {
		Application app = (Application) context();
		assertTrue(app instanceof EmBazaarApplicationGlobal);
		// The expected value is the zone's current offset in minutes written as a sign, two-digit
		// hours and two-digit minutes: at UTC minus 5:30, -330 minutes gives "-0530".
		int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
		assertEquals(String.format("%s%02d%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60),
				EmBazaarApplicationGlobal.getGMT());
		// The first service started by the application carries the image editor's CDS init action.
		assertEquals("aviary.intent.action.CDS_INIT", shadowOf(app).getNextStartedService().getAction());

		simulateFix();
		// The application must keep the latitude from simulateFix, compared to within 1e-9.
		assertEquals(40.729, EmBazaarApplicationGlobal.getLocation().getLatitude(), 1e-9);

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		ShadowActivity shadow = shadowOf(main);

		main.findViewById(R.id.bt_tutorial).performClick();
		assertEquals(TutorialActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.bt_heartbeat).performClick();
		assertEquals(HeartBeatActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.bt_terms).performClick();
		Intent terms = shadow.getNextStartedActivity();
		assertEquals(TermsAndConditionsActivity.class.getName(), terms.getComponent().getClassName());
		// The terms button and the privacy button open the same activity, which tells them apart
		// only by the cat extra.
		assertEquals("termsandconditions", terms.getStringExtra("cat"));
		main.findViewById(R.id.bt_privacy).performClick();
		assertEquals("privacypolicy", shadow.getNextStartedActivity().getStringExtra("cat"));
	}
}
