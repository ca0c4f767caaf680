/*
 * Exercises TutorialActivity's six-page pager and its verification form, and
 * TermsAndConditionsActivity. Each tutorial test signs in through tutorial() before the activity
 * is built. verify types a code and clicks the verify button, and the test then waits for the
 * visible answer: the done image, a toast or the no-connection dialog. Cancel, done and back are
 * checked through the activity they start and through isFinishing.
 */
package com.belneza.embazaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest extends AppTestBase {

	/**
	 * Signs in with the ids the other tests use, then runs the activity through its full start-up
	 * with setup().
	 */
	private TutorialActivity tutorial() {
		signIn("1", "1");
		return Robolectric.buildActivity(TutorialActivity.class).setup().get();
	}

	/**
	 * Only sets the text and clicks; the server's answer arrives later, so callers poll or sleep
	 * afterwards, but the offline dialog appears straight after the click.
	 */
	private static void verify(TutorialActivity activity, String code) {
		((EditText) activity.findViewById(R.id.et_code)).setText(code);
		activity.findViewById(R.id.bt_verify).performClick();
	}

	@Test
	public void sixPagesWithTheMatchingDot() {
		TutorialActivity activity = tutorial();
		ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewPager);
		ImageView dots = (ImageView) activity.findViewById(R.id.iv_dots);
		assertEquals(6, viewPager.getAdapter().getCount());
		// Index n of this array is the dot image that page n must show.
		int[] dotImages = { R.drawable.dot1, R.drawable.dot2, R.drawable.dot3, R.drawable.dot4, R.drawable.dot5, R.drawable.dot6 };
		assertEquals(R.drawable.dot1, shadowOf(dots.getDrawable()).getCreatedFromResId());
		// The loop starts at 1 because page 0 is checked above, and going back to page 0
		// afterwards checks that the dot follows backward moves too.
		for (int page = 1; page < 6; page++) {
			viewPager.setCurrentItem(page);
			assertEquals(dotImages[page], shadowOf(dots.getDrawable()).getCreatedFromResId());
		}
		viewPager.setCurrentItem(0);
		assertEquals(R.drawable.dot1, shadowOf(dots.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void rightCodeShowsDoneWhichOpensHeartbeat() throws Exception {
		TutorialActivity activity = tutorial();
		// The spaces around the code show that the input is trimmed before it is checked.
		verify(activity, " 4821 ");
		waitFor(() -> activity.findViewById(R.id.iv_done).getVisibility() == View.VISIBLE);
		// On success the verification row and the code field are hidden, which leaves only the
		// done image.
		assertEquals(View.GONE, activity.findViewById(R.id.ll_verLayout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.et_code).getVisibility());

		activity.findViewById(R.id.iv_done).performClick();
		assertEquals(HeartBeatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Done both starts HeartBeatActivity and finishes the tutorial, so the tutorial does not
		// stay on the back stack.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wrongCodeShowsTheServersMessageAndFailureTheErrorToast() throws Exception {
		TutorialActivity activity = tutorial();
		// A rejected code shows the server's msg text as a toast, and the done image stays hidden.
		verify(activity, "5307");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Invalid verification code", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.iv_done).getVisibility());

		// With the server stopped even the right code fails: the general error is the second
		// toast, and the verification row stays visible for another try.
		server.stop();
		verify(activity, "4821");
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("Unable to reach the server.. please try again later.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_verLayout).getVisibility());
	}

	@Test
	public void blankCodeIsIgnoredAndOfflineShowsTheDialog() throws Exception {
		TutorialActivity activity = tutorial();
		verify(activity, "   ");
		// Sleeping and then draining the looper gives any request time to answer; since neither a
		// toast nor a dialog appears, the blank input was ignored.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		goOffline();
		verify(activity, "4821");
		assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void cancelOpensMain() {
		TutorialActivity activity = tutorial();
		activity.findViewById(R.id.bt_cancel).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void termsAndPrivacyPagesAndBack() throws Exception {
		// Built directly with the cat extra, the same way the launcher button sends it.
		TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class,
				new Intent(context(), TermsAndConditionsActivity.class).putExtra("cat", "termsandconditions")).setup().get();
		assertEquals("Terms of Use", ((TextView) terms.findViewById(R.id.tv_heading)).getText().toString());
		assertEquals("file:///android_asset/termsofuse.htm", shadowOf((WebView) terms.findViewById(R.id.wv_text)).getLastLoadedUrl());
		// Reads the packaged asset itself to check that the page loaded in the WebView exists and
		// holds its heading.
		assertTrue(new Scanner(terms.getAssets().open("termsofuse.htm")).useDelimiter("\\A").next().contains("Terms of Use"));

		TermsAndConditionsActivity privacy = Robolectric.buildActivity(TermsAndConditionsActivity.class,
				new Intent(context(), TermsAndConditionsActivity.class).putExtra("cat", "privacypolicy")).setup().get();
		assertEquals("Privacy Policy", ((TextView) privacy.findViewById(R.id.tv_heading)).getText().toString());
		assertEquals("file:///android_asset/privacypolicy.htm", shadowOf((WebView) privacy.findViewById(R.id.wv_text)).getLastLoadedUrl());
		assertFalse(privacy.isFinishing());
		privacy.findViewById(R.id.iv_back).performClick();
		assertTrue(privacy.isFinishing());
	}
}
