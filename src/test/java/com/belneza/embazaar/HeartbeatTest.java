/*
 * Drives HeartBeatActivity under Robolectric and checks its two lists, the heartbeat feed and the
 * events list, against the server run by the base class. Each test signs in with signIn, opens the
 * home screen through launch(), then polls with waitFor until the adapters reach an expected row
 * count before it asserts titles, headers, visibilities and toasts. The helpers read adapter rows
 * by position, find an attached fragment by its class, and scroll a list to its end so that the
 * next page is asked for. Failure is brought about by stopping that server, by pointing the base
 * URL at a server that refuses, or by going offline.
 */
package com.belneza.embazaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.belneza.embazaar.fragments.EventsFragment;
import com.belneza.embazaar.fragments.HeartbeatFragment;
import com.belneza.embazaar.pojo.EventItems;
import com.belneza.embazaar.pojo.HeartBeatData;
import com.belneza.embazaar.utilities.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest extends AppTestBase {

	/**
	 * Set by launch and read by list and fragment; a second launch replaces it, so views fetched
	 * before then belong to the old activity.
	 */
	private HeartBeatActivity activity;

	private HeartBeatActivity launch() {
		activity = launchHome().get();
		return activity;
	}

	private ListView list(int id) {
		return (ListView) activity.findViewById(id);
	}

	private static String feedTitle(ListView listView, int position) {
		// The cast to HeartBeatData fits only the feed list; eventTitle does the same for
		// EventItems rows.
		return ((HeartBeatData) rows(listView).getItem(position)).getTitle();
	}

	private static String eventTitle(ListView listView, int position) {
		return ((EventItems) rows(listView).getItem(position)).getTitle();
	}

	/**
	 * Returns the first fragment of the given class that the support fragment manager holds, and
	 * fails the test with an AssertionError when none is attached.
	 */
	private <T extends Fragment> T fragment(Class<T> type) {
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) return type.cast(fragment);
		}
		throw new AssertionError(type + " not shown");
	}

	private void scrollToEnd(ListView listView) {
		// Selecting the last adapter position and then draining the main looper lets the list lay
		// out its end, and the paging tests rely on that to load the next page.
		listView.setSelection(listView.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void feedLoadsPagesByCreatedOnAndRefreshReplaces() throws Exception {
		signIn("1", "1");
		launch();
		ListView feeds = list(R.id.lv_feeds);
		// The first page holds ten posts.
		waitFor(() -> rows(feeds).getCount() == 10);
		assertEquals("Art show", feedTitle(feeds, 0));
		assertEquals("Lost keys", feedTitle(feeds, 9));
		// The loaded page is also saved through PrefsManager: ten saved entries for the ten rows.
		assertEquals(10, new PrefsManager(activity).getSavedFeeds().size());

		scrollToEnd(feeds);
		// Reaching the end loads a second page of only five posts, so the count goes from 10 to
		// 15.
		waitFor(() -> rows(feeds).getCount() == 15);
		assertEquals("Soccer final", feedTitle(feeds, 10));
		assertEquals("Library hours", feedTitle(feeds, 14));
		// Position 15, one past the last post, is still a row of the adapter, and after a short
		// page of five it is GONE.
		assertEquals(View.GONE, feeds.getAdapter().getView(15, null, feeds).getVisibility());

		// A refresh drops the paged rows and reloads only the first page, so the count falls back
		// from 15 to 10 rather than growing.
		fragment(HeartbeatFragment.class).onRefresh();
		waitFor(() -> rows(feeds).getCount() == 10);
		assertEquals("Art show", feedTitle(feeds, 0));
	}

	@Test
	public void pageAskedForWhileARefreshIsAnsweringFollowsTheRefreshedFirstPage() throws Exception {
		signIn("1", "1");
		launch();
		ListView feeds = list(R.id.lv_feeds);
		waitFor(() -> rows(feeds).getCount() == 10);
		fragment(HeartbeatFragment.class).onRefresh();
		// the refresh's answer is queued, and the list reaches its end before it is handled
		while (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
		while (feeds.getLastVisiblePosition() < feeds.getCount() - 1) feeds.scrollListBy(feeds.getHeight());
		// Fifteen rows with Art show first and Soccer final at index 10 mean that the refreshed
		// page replaced the old ten rows and the page asked for meanwhile was appended after it.
		waitFor(() -> rows(feeds).getCount() == 15);
		assertEquals("Art show", feedTitle(feeds, 0));
		assertEquals("Soccer final", feedTitle(feeds, 10));
	}

	@Test
	public void eventsShowFeaturedHeaderAndLoadNextPageByPaging() throws Exception {
		signIn("1", "1");
		launch();
		ListView events = list(R.id.lv_events);
		// The first ten events come with one header, a ViewPager of featured events.
		waitFor(() -> rows(events).getCount() == 10);
		assertEquals(1, events.getHeaderViewsCount());
		ViewPager featured = (ViewPager) events.findViewById(R.id.viewPager);
		assertEquals(2, featured.getAdapter().getCount());
		assertEquals("Career fair", eventTitle(events, 0));
		featured.setCurrentItem(1);
		// The 320 by 40 bitmap only gives the indicator something to draw on, and Robolectric's
		// shadow canvas records each circle painted.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 40, Bitmap.Config.ARGB_8888));
		events.findViewById(R.id.indicator).draw(canvas);
		// With the pager on its second page the indicator paints one circle per page in page
		// order: the unselected one stroked and the selected one filled.
		assertEquals(2, shadowOf(canvas).getCirclePaintHistoryCount());
		assertEquals(Paint.Style.STROKE, shadowOf(canvas).getDrawnCircle(0).paint.getStyle());
		assertEquals(Paint.Style.FILL, shadowOf(canvas).getDrawnCircle(1).paint.getStyle());

		scrollToEnd(events);
		// The next page adds two events, so the count goes from 10 to 12 with Art show last at
		// index 11, and afterwards the list has no footer view.
		waitFor(() -> rows(events).getCount() == 12);
		assertEquals("Art show", eventTitle(events, 11));
		assertEquals(0, events.getFooterViewsCount());

		// the next college has events but none featured: a refresh removes the header
		signIn("3", "2");
		fragment(EventsFragment.class).onRefresh();
		waitFor(() -> rows(events).getCount() == 1);
		assertEquals(0, events.getHeaderViewsCount());
		assertEquals("Campus tour", eventTitle(events, 0));
	}

	@Test
	public void collegeWithNothingShowsEmptyTexts() throws Exception {
		// These ids give a college with neither posts nor events, so both lists are hidden and
		// both empty texts are shown in their place.
		signIn("4", "3");
		launch();
		waitFor(() -> activity.findViewById(R.id.tv_noFeedsText).getVisibility() == View.VISIBLE
				&& activity.findViewById(R.id.tv_noEventsText).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list(R.id.lv_feeds).getVisibility());
		assertEquals(View.GONE, list(R.id.lv_events).getVisibility());
	}

	@Test
	public void eventsAnswerOtherThanSuccessStopsTheSpinner() throws Exception {
		// Port 0 takes a free loopback port, and every path answers HTTP 200 with success "0": the
		// request works at the transport level but the answer is not a success.
		HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		refusing.createContext("/", exchange -> {
			byte[] body = "{\"success\":\"0\"}".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		refusing.start();
		// Set before launch so that the screens' requests go to the refusing server under /app_v2.
		System.setProperty("embazaar.base_url", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/app_v2");
		signIn("1", "1");
		launch();
		View spinner = fragment(EventsFragment.class).getView().findViewById(R.id.pBar);
		// The only check is that the events progress bar is hidden even though the answer was not
		// a success.
		waitFor(() -> spinner.getVisibility() == View.GONE);
		refusing.stop(0);
	}

	@Test
	public void relaunchShowsCacheAndOnlyUncachedEventsToastOnFailure() throws Exception {
		signIn("1", "1");
		launch();
		waitFor(() -> rows(list(R.id.lv_feeds)).getCount() == 10 && rows(list(R.id.lv_events)).getCount() == 10);
		// From here every request fails, while the preferences written by the first launch still
		// hold the feed and events.
		server.stop();

		launch();
		// The second launch shows the cached ten and ten rows and the featured header at once,
		// before any request fails.
		assertEquals(10, rows(list(R.id.lv_feeds)).getCount());
		assertEquals(10, rows(list(R.id.lv_events)).getCount());
		assertEquals(1, list(R.id.lv_events).getHeaderViewsCount());
		// the feed toasts on every failure; the events only when nothing was cached
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		// Half a second more, then a drained looper, gives a late second toast time to appear
		// before the count is checked again.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());

		// Clearing the app's preferences drops the cache written by the first launch, so this
		// launch fails with nothing cached and both lists toast, which takes the count from 1 to
		// 3.
		context().getSharedPreferences(PrefsManager.PREFS_NAME, 0).edit().clear().commit();
		signIn("1", "1");
		launch();
		waitFor(() -> ShadowToast.shownToastCount() == 3);
		assertEquals("Unable to reach the server.. please try again later.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineRefreshStopsWithToastAfterTwoSeconds() throws Exception {
		signIn("1", "1");
		launch();
		waitFor(() -> rows(list(R.id.lv_feeds)).getCount() == 10);
		goOffline();
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) fragment(HeartbeatFragment.class).getView().findViewById(R.id.swipe_container);
		// The spinner is set by hand because onRefresh is called directly rather than through a
		// swipe.
		swipe.setRefreshing(true);
		fragment(HeartbeatFragment.class).onRefresh();
		fragment(EventsFragment.class).onRefresh();
		// Robolectric's looper lets the test move the clock exactly: at 1.9 seconds neither toast
		// has shown and the spinner still turns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(ShadowToast.getLatestToast());
		assertTrue(swipe.isRefreshing());
		// The last 100 ms reaches two seconds, when both fragments give up: two toasts, the events
		// toast last, and the spinner stops.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Error refreshing events.. please check your internet connection.", ShadowToast.getTextOfLatestToast());
		assertTrue(!swipe.isRefreshing());
	}
}
