package com.belneza.embazaar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aviary.android.feather.sdk.FeatherActivity;
import com.belneza.embazaar.constants.EmBazaarApplicationGlobal;
import com.belneza.embazaar.pojo.HeartBeatData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * Native graphics mode decodes and encodes bitmaps for real, which the byte comparison of the
 * uploaded picture depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditEventTest extends AppTestBase {

	/**
	 * Set by openFromFeed, then read by reloaded and by the first test after it saves.
	 */
	private ActivityController<HeartBeatActivity> home;
	/**
	 * Kept so the nearby-places test can fetch the activity again from the controller after
	 * pressing cancel.
	 */
	private ActivityController<EditEventActivity> edit;

	/** Opens the heartbeat feed of college 1 and taps the event post at position. */
	private EditEventActivity openFromFeed(int position) throws Exception {
		// Ten posts, the seed's first page, must be loaded before any row is tapped.
		signIn("1", "1");
		home = launchHome();
		ListView feeds = (ListView) home.get().findViewById(R.id.lv_feeds);
		waitFor(() -> feed(feeds).size() == 10);
		// A newly built row carries the listener FeedListAdapter sets, so clicking it starts the
		// edit screen only when the row holds an event post.
		feeds.getAdapter().getView(position, null, feeds).performClick();
		Intent intent = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(EditEventActivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric records the start without running it, so the edit screen is built here from
		// the same intent, which carries the post as "data".
		edit = Robolectric.buildActivity(EditEventActivity.class, intent).setup();
		return edit.get();
	}

	private static List<HeartBeatData> feed(ListView feeds) {
		List<HeartBeatData> list = new ArrayList<HeartBeatData>();
		// Reads through rows() so the header and footer are not counted as posts.
		for (int i = 0; i < rows(feeds).getCount(); i++) list.add((HeartBeatData) rows(feeds).getItem(i));
		return list;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void save(Activity activity) {
		activity.findViewById(R.id.bt_save).performClick();
	}

	/** Brings the feed back to the front, which reloads its first page, and returns the post. */
	private HeartBeatData reloaded(String title) throws Exception {
		ListView feeds = (ListView) home.get().findViewById(R.id.lv_feeds);
		HeartBeatData before = feed(feeds).get(0);
		home.pause().resume();
		// A reload builds new post objects, so a change in the first row's identity marks the
		// refreshed list even when its contents are the same.
		waitFor(() -> feed(feeds).get(0) != before);
		// get() throws when no post has this title, which fails the test.
		return feed(feeds).stream().filter(post -> post.getTitle().equals(title)).findFirst().get();
	}

	private static void chooseItem(int which) {
		// Clicks an item in whichever alert dialog opened last: picture source, picture action,
		// timezone, repeat, week day or place.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	private static void pressOk(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the posted work so the dialog's listener has updated the views before the test
		// reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Takes a picture from the gallery (source 0) or the camera (1) and runs it through the editor. */
	private void addPicture(EditEventActivity activity, int source) throws Exception {
		ShadowActivity shadow = shadowOf(activity);
		// Chooses from the source dialog the caller opened; item 0 is the gallery and item 1 is
		// the camera.
		chooseItem(source);
		Intent request = shadow.getNextStartedActivityForResult().intent;
		// The gallery path returns a temporary file by Uri. The camera writes to the file the
		// activity named in EXTRA_OUTPUT, so the picture is copied there.
		File picture = source == 0 ? File.createTempFile("picked", ".png")
				: new File(request.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath());
		assertEquals(source == 0 ? Intent.ACTION_PICK : MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
		try (InputStream in = AppTestBase.class.getResourceAsStream("/server/images/quad.png")) {
			Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// A camera result carries no data, because the activity reads its own output file.
		shadow.receiveResult(request, Activity.RESULT_OK, source == 0 ? new Intent().setData(Uri.fromFile(picture)) : null);
		// Once a picture arrives, the activity sends it to the editor. The test builds the editor,
		// which must finish at once with RESULT_OK, and hands its result back.
		Intent edit = shadow.getNextStartedActivityForResult().intent;
		assertEquals(FeatherActivity.class.getName(), edit.getComponent().getClassName());
		FeatherActivity feather = Robolectric.buildActivity(FeatherActivity.class, edit).setup().get();
		assertEquals(Activity.RESULT_OK, shadowOf(feather).getResultCode());
		shadow.receiveResult(edit, Activity.RESULT_OK, shadowOf(feather).getResultIntent());
	}

	/** The JPEG that the edit screen saved last in its cache dir. */
	private static File newestJpeg() {
		File newest = null;
		for (File file : context().getCacheDir().listFiles()) {
			if (file.getName().startsWith("IMG_") && file.getName().endsWith(".jpg")
					&& (newest == null || file.lastModified() >= newest.lastModified())) newest = file;
		}
		return newest;
	}

	@Test
	public void editFromFeedChangesTitleAndPictureOnTheServer() throws Exception {
		// Post 0 is the seed's "Art show" with two pictures, so image2 is shown and image3 stays
		// hidden.
		EditEventActivity activity = openFromFeed(0);
		assertEquals("Art show", text(activity, R.id.et_titleEvent));
		// Dates are shown as month abbreviation, day and year, and times in 12-hour form.
		assertEquals("Jan/21/2027", text(activity, R.id.tv_date));
		assertEquals("06:00 PM", text(activity, R.id.tv_startTime));
		assertEquals("08:00 PM", text(activity, R.id.tv_endTime));
		assertEquals("Main Hall", text(activity, R.id.et_place));
		assertEquals("America/New_York", text(activity, R.id.tv_timezone));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.image2).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.image3).getVisibility());

		((EditText) activity.findViewById(R.id.et_titleEvent)).setText("Art show and sale");
		// Tapping a shown picture opens its action dialog. Item 0 replaces the picture, and then
		// the gallery is chosen as the source.
		activity.findViewById(R.id.image1).performClick();
		chooseItem(0);
		addPicture(activity, 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.image1).getVisibility());

		activity.findViewById(R.id.bt_save).performClick();
		// The save request is asynchronous; the screen finishes with RESULT_OK only after the
		// server has replied.
		waitFor(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("Successfully updated", ShadowToast.getTextOfLatestToast());

		// Pausing and resuming the home screen reloads the feed's first page.
		home.pause().resume();
		ListView feeds = (ListView) home.get().findViewById(R.id.lv_feeds);
		waitFor(() -> feed(feeds).get(0).getTitle().equals("Art show and sale"));
		List<String> images = feed(feeds).get(0).getImages();
		// The replaced first picture is now an upload on the server, while the untouched second
		// one keeps its hall.png URL.
		assertEquals(2, images.size());
		assertTrue(images.get(0), images.get(0).contains("upload_"));
		assertTrue(images.get(1).endsWith("hall.png"));
		// The server returns exactly the bytes of the JPEG the edit screen wrote to its cache dir,
		// so the picture is sent as saved.
		File saved = newestJpeg();
		try (InputStream in = new URL(images.get(0)).openStream()) {
			assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
		}
		// a status post opens nothing
		shadowOf(home.get()).clearNextStartedActivities();
		// The list of started activities was cleared just before, so null here means this click
		// started nothing.
		feeds.getAdapter().getView(5, null, feeds).performClick();
		assertNull(shadowOf(home.get()).getNextStartedActivity());
	}
	@Test
	public void validationRunsInOrderAndWeeklyNeedsADay() {
		// Started with no intent, so the form is empty and each save stops at the first missing
		// field.
		EditEventActivity activity = Robolectric.buildActivity(EditEventActivity.class).setup().get();
		save(activity);
		assertEquals("Please provide a title for the event", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.et_titleEvent)).setText("Chess club");
		save(activity);
		assertEquals("Please provide date for the event", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.tv_date).performClick();
		DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based, so 1 is February, which is shown as Feb/03/2027.
		datePicker.updateDate(2027, 1, 3);
		pressOk(datePicker);
		assertEquals("Feb/03/2027", text(activity, R.id.tv_date));
		save(activity);
		assertEquals("Please provide start time for the event", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.tv_startTime).performClick();
		TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// 14:05 is shown as 02:05 PM.
		timePicker.updateTime(14, 5);
		pressOk(timePicker);
		assertEquals("02:05 PM", text(activity, R.id.tv_startTime));
		save(activity);
		assertEquals("Please choose your timezone", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.tv_timezone).performClick();
		// The timezone dialog lists TimeZone.getAvailableIDs in the same order, so an id's index
		// in that array picks it.
		chooseItem(Arrays.asList(TimeZone.getAvailableIDs()).indexOf("Europe/London"));
		assertEquals("Europe/London", text(activity, R.id.tv_timezone));
		save(activity);
		assertEquals("Please fill location of the event", ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.et_place)).setText("Main Hall");
		activity.findViewById(R.id.tv_repeat).performClick();
		// Item 0 of the repeat dialog is Weekly. The day dialog that follows is confirmed with no
		// day chosen, which the save then rejects.
		chooseItem(0);
		assertEquals("Weekly", text(activity, R.id.tv_repeat));
		pressOk(ShadowAlertDialog.getLatestAlertDialog());
		save(activity);
		assertEquals("Please choose a week day to repeat event", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.tv_repeat).performClick();
		chooseItem(0);
		// Item 1 of the day dialog ticks one day, which meets the weekly rule.
		chooseItem(1);
		pressOk(ShadowAlertDialog.getLatestAlertDialog());
		save(activity);
		// Details are checked last, after every other field.
		assertEquals("Please provide details of the event", ShadowToast.getTextOfLatestToast());
		// Back closes the screen without saving.
		activity.findViewById(R.id.iv_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void removedPictureGoesChangedOneStaysInItsViewNewOnesUploadUpToFour() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		EditEventActivity activity = openFromFeed(0);
		// without mounted storage the camera opens with no file to write to
		activity.findViewById(R.id.tv_pic).performClick();
		chooseItem(1);
		assertNull(shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// Storage is remounted so the camera shots below get an output file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		// Item 1 of a picture's action dialog removes the picture and hides its view.
		activity.findViewById(R.id.image1).performClick();
		chooseItem(1);
		assertEquals(View.GONE, activity.findViewById(R.id.image1).getVisibility());
		// Replacing image2 keeps the new picture in that view; image1 stays hidden and is not
		// refilled.
		activity.findViewById(R.id.image2).performClick();
		chooseItem(0);
		addPicture(activity, 0);
		assertEquals(View.GONE, activity.findViewById(R.id.image1).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.image2).getVisibility());
		// Three more pictures alternate gallery, camera, gallery. Together with the replaced one
		// that makes four, the limit.
		for (int i = 0; i < 3; i++) {
			activity.findViewById(R.id.tv_pic).performClick();
			addPicture(activity, i % 2);
		}
		assertEquals(View.VISIBLE, activity.findViewById(R.id.image4).getVisibility());
		activity.findViewById(R.id.tv_pic).performClick();
		assertEquals("You can upload a maximum of 4 pictures", ShadowToast.getTextOfLatestToast());

		save(activity);
		waitFor(activity::isFinishing);
		// Both original pictures are gone, one removed and one replaced, so all four stored
		// pictures are uploads.
		List<String> images = reloaded("Art show").getImages();
		assertEquals(4, images.size());
		for (String image : images) assertTrue(image, image.contains("upload_"));
	}

	@Test
	public void nearbyPlacesFillThePlaceAndWithoutLocationTheSettingsAlertShows() throws Exception {
		// Post 3 is "Debate night"; its images row is hidden.
		EditEventActivity activity = openFromFeed(3);
		((EditText) activity.findViewById(R.id.et_titleEvent)).setText("Debate");
		// Cancel drops the typed title, and the fields show the post's values again.
		activity.findViewById(R.id.tv_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		activity = edit.get();
		assertEquals("Debate night", text(activity, R.id.et_titleEvent));
		assertEquals("12:30 PM", text(activity, R.id.tv_startTime));
		assertEquals(View.GONE, activity.findViewById(R.id.ll_imagesLayout).getVisibility());

		// With no stored location, the place button asks the user to turn on location instead of
		// requesting places.
		EmBazaarApplicationGlobal.setLocation(null);
		activity.findViewById(R.id.iv_locations).performClick();
		assertEquals("Enable location settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// A fix near the seed's places lets the request go out; the reply arrives asynchronously,
		// which is why the test waits.
		simulateFix();
		activity.findViewById(R.id.iv_locations).performClick();
		waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals("Select a location:"));
		// The dialog lists the server's places in the order the server sent them.
		assertEquals(Arrays.asList("Campus Library", "Main Hall", "Student Union"),
				Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
		chooseItem(2);
		assertEquals("Student Union", text(activity, R.id.et_place));

		save(activity);
		waitFor(activity::isFinishing);
		HeartBeatData saved = reloaded("Debate night");
		assertEquals("Student Union", saved.getEvent_location());
		// The saved date and start time go back as a single server string, with 12:30 PM stored as
		// 12:30:00.
		assertEquals("2027-01-18 12:30:00", saved.getEvent_date());

		// Offline, the place button shows the no-connection dialog instead of sending a request.
		goOffline();
		activity.findViewById(R.id.iv_locations).performClick();
		assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
