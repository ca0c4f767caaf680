/*
 * Lets the user edit an existing event, received as a serialized HeartBeatData extra, and sends
 * the changes to the server as one multipart update. onCreate sizes the four picture slots, and
 * setData fills the form. setData also primes the date, time and timezone strings that postEvent
 * later sends. onClick sends each tap to a picker or dialog that writes those shared fields.
 * Pictures go from the gallery or camera through FeatherActivity to getFile, which decodes,
 * rotates and caches them into the parallel fileArray and noChangeArray lists. saveEvent checks
 * the form in a fixed order, then postEvent builds the request, and a reply with success "1"
 * closes the screen with RESULT_OK.
 */
package com.belneza.embazaar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.Service;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.aviary.android.feather.sdk.FeatherActivity;
import com.belneza.embazaar.connection.ConnectionDetector;
import com.belneza.embazaar.connection.RestClient;
import com.belneza.embazaar.constants.EmBazaarApplicationGlobal;
import com.belneza.embazaar.constants.EmBazaarConstants;
import com.belneza.embazaar.pojo.HeartBeatData;
import com.belneza.embazaar.pojo.LocationData;
import com.belneza.embazaar.pojo.LocationsPojo;
import com.belneza.embazaar.pojo.PostItemPojo;
import com.belneza.embazaar.utilities.PrefsManager;
import com.belneza.embazaar.utilities.TransparentProgressDialog;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Implements OnClickListener itself, so every view registered in initialise reaches the single
 * onClick switch keyed by view id.
 */
@SuppressLint("SimpleDateFormat")
@SuppressWarnings("deprecation")
public class EditEventActivity extends Activity implements OnClickListener {
	/**
	 * Container of the four picture slots; it is made visible as soon as any picture is loaded.
	 */
	private LinearLayout ll_imagesLayout;
	/**
	 * The four picture slots. Each slot's tag holds the index of its entry in fileArray and
	 * noChangeArray, set when the slot is filled.
	 */
	private ImageView iv_image1, iv_image2, iv_image3, iv_image4,iv_locations;
	private EditText et_detailsEvent, et_place,et_titleEvent;
	private TextView tv_repeat;
	private TextView tv_heading;
	private TextView tv_post,tv_cancel, tv_pic, tv_eventDate, tv_eventStartTime,tv_eventEndTime,tv_eventTimeZone;
    private Button bt_save;
	private Picasso picassoImageLoader;
	private ImageView iv_back;
	/**
	 * Last picture decoded and rotated by getFile, or null when decoding failed.
	 */
	private Bitmap bMapRotate;
	/**
	 * Holds the camera output path between AlertPictureOptions and onActivityResult; getFile later
	 * overwrites it with the edited image's path.
	 */
	private String picturePath;
	private TransparentProgressDialog pDialog;
	/**
	 * Slot tapped for change or removal; showPictureAlertOptions and getFile act on it when
	 * imageOption is 1.
	 */
	private ImageView image;
	/**
	 * imageOption is 0 when adding a new picture and 1 when changing a tapped one; imageIndex is
	 * the tapped slot's tag, its position in the two parallel lists.
	 */
	private int imageOption, imageIndex;
	private DatePickerDialog datedial;				// show date picker
	private Dialog timedial;					// show time picker
	private int screenWidth, imageWidth, orientation;					// for setting image width
	/**
	 * One entry per picture slot ever used, in order: emptyFile for an unchanged server picture or
	 * a removed one, otherwise the cached JPEG to upload.
	 */
	private List<File> fileArray = new ArrayList<File>();
	/**
	 * Parallel to fileArray: "y" keeps the server picture at that position, "n" marks it replaced
	 * or removed. Entries are never deleted, so indices stored in slot tags stay valid.
	 */
	private List<String> noChangeArray = new ArrayList<String>();
	/**
	 * date is "yyyy-M-d", startTime and endTime are "HH:mm:ss", eventTimezone is a signed "hhmm"
	 * offset from getGMT and eventTimezoneName the Java time zone ID. postEvent sends all of them,
	 * and an empty string means not chosen yet.
	 */
	private String date = "", startTime = "", endTime = "", eventTimezone = "",eventTimezoneName="";
	private ConnectionDetector cd;
	private PrefsManager mPrefsManager;
	/**
	 * Placeholder with an empty path; postEvent uploads no file for it because its path has no
	 * ".jpg".
	 */
	private File emptyFile = new File("");
	/**
	 * Counts the pictures currently shown; the tv_pic check caps additions at 4 and removal
	 * decrements it.
	 */
	private int image_count = 0;             // Number of images user has posted
	/**
	 * locationNamesArray mirrors locationList by index for the location dialog; repeatArray and
	 * daysArray come from string resources in onCreate.
	 */
	private String[] locationNamesArray, repeatArray, daysArray;
	/**
	 * One flag per entry of days_array, indexed 0 to 6, shared by setData, the weekly day chooser
	 * and its OK handler.
	 */
	private boolean[] checkedDaysArray=new boolean[]{false,false,false,false,false,false,false};
	private TextView selectedTimeView;                // for updating time to its respective textview.
	private List<LocationData> locationList = new ArrayList<LocationData>();
	private HeartBeatData heartBeatData;
    /**
     * JSON array of checked day indices as strings, e.g. ["1","3"]; null until setData or the
     * weekly dialog's OK sets it.
     */
    private JSONArray selectedDaysArray;

	/**
	 * Reads the event before initialise, because initialise ends by calling setData, which fills
	 * the form only when heartBeatData is non-null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edit_event_layout);
		// Google Analytics implementation
		((EmBazaarApplicationGlobal) getApplication()).getTracker(EmBazaarApplicationGlobal.TrackerName.APP_TRACKER);
		mPrefsManager = new PrefsManager(EditEventActivity.this);
		cd = new ConnectionDetector(EditEventActivity.this);
		picassoImageLoader = Picasso.with(EditEventActivity.this);

		// Two square slots per row: on a 1080 px screen at density 3, 20 dp is 60 px, so
		// screenWidth is 1020 and each slot is 510 px. imageWidth must be known before initialise
		// applies it.
		screenWidth = getScreenWidth() - dpToPx(20);
		imageWidth = screenWidth / 2;
        // Not cancelable, so the user cannot dismiss it while a request runs; each callback
        // dismisses it.
        pDialog = new TransparentProgressDialog(this);
        pDialog.setCancelable(false);
        repeatArray = getResources().getStringArray(R.array.event_repeat_array);
        daysArray = getResources().getStringArray(R.array.days_array);
		if (getIntent().getSerializableExtra("data") != null) {
			heartBeatData = (HeartBeatData) getIntent().getSerializableExtra("data");					// receiving data from bundle intent
		}
		initialise();
	}

	/**
	 * Binds views, sizes the slots, registers this activity as click listener, builds the reusable
	 * pickers and finally loads the event.
	 */
	private void initialise() {                                                                  	    // initialising ui elements and click listeners

		ll_imagesLayout = (LinearLayout) findViewById(R.id.ll_imagesLayout);

		iv_image1 = (ImageView) findViewById(R.id.image1);
		iv_image2 = (ImageView) findViewById(R.id.image2);
		iv_image3 = (ImageView) findViewById(R.id.image3);
		iv_image4 = (ImageView) findViewById(R.id.image4);
        iv_locations = (ImageView) findViewById(R.id.iv_locations);
		et_detailsEvent = (EditText) findViewById(R.id.et_detailsEvent);
		et_place = (EditText) findViewById(R.id.et_place);
		et_titleEvent = (EditText) findViewById(R.id.et_titleEvent);
		tv_pic = (TextView) findViewById(R.id.tv_pic);
		tv_eventDate = (TextView) findViewById(R.id.tv_date);
		tv_eventStartTime = (TextView) findViewById(R.id.tv_startTime);
		tv_eventEndTime = (TextView) findViewById(R.id.tv_endTime);
		tv_eventTimeZone = (TextView) findViewById(R.id.tv_timezone);
		tv_heading = (TextView) findViewById(R.id.tv_heading);
		tv_post = (TextView) findViewById(R.id.tv_done);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_repeat = (TextView) findViewById(R.id.tv_repeat);
        bt_save = (Button)findViewById(R.id.bt_save);

		// The shared header shows the heading and a visible Save action in tv_done, which behaves
		// like bt_save.
		tv_heading.setText("Event");
        tv_post.setVisibility(View.VISIBLE);
        tv_post.setText("Save");
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setVisibility(View.VISIBLE);
		
		iv_image1.getLayoutParams().width = imageWidth;                          					// setting image width according to screen width
		iv_image1.getLayoutParams().height = imageWidth;
		iv_image2.getLayoutParams().width = imageWidth;
		iv_image2.getLayoutParams().height = imageWidth;
		iv_image3.getLayoutParams().width = imageWidth;
		iv_image3.getLayoutParams().height = imageWidth;
		iv_image4.getLayoutParams().width = imageWidth;
		iv_image4.getLayoutParams().height = imageWidth;
		
		iv_image1.setOnClickListener(this);
		iv_image2.setOnClickListener(this);
		iv_image3.setOnClickListener(this);
		iv_image4.setOnClickListener(this);
        iv_locations.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		tv_pic.setOnClickListener(this);
		tv_eventDate.setOnClickListener(this);
		tv_eventStartTime.setOnClickListener(this);
		tv_eventEndTime.setOnClickListener(this);
		tv_eventTimeZone.setOnClickListener(this);
		tv_post.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		bt_save.setOnClickListener(this);
        tv_repeat.setOnClickListener(this);
		// The date dialog starts with zero year, month and day, and its minimum date is the
		// current moment, so past days cannot be picked.
		datedial = new DatePickerDialog(EditEventActivity.this, datePickerListener, 0,0,0);
		datedial.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
		// One time dialog serves both the start and end fields; it opens at 12:00 in 12-hour mode,
		// and selectedTimeView chooses the target.
		timedial = new TimePickerDialog(EditEventActivity.this, timePickerListener, 12, 00, false);
		setData();
	}

	/**
	 * Copies heartBeatData into the form. getDate and getTime also set date, startTime and
	 * endTime, so a resaved event keeps its times even if the pickers are never touched. Any
	 * exception in the outer block stops the remaining fields and pictures from loading.
	 */
	private void setData() {
		if (heartBeatData != null) {
			try {
				// setting all basic data to UI elements
                et_titleEvent.setText(heartBeatData.getTitle());
				tv_eventDate.setText(getDate(heartBeatData.getEvent_date()));
				tv_eventStartTime.setText(getTime(heartBeatData.getEvent_date(),"start"));
				tv_eventEndTime.setText(getTime(heartBeatData.getEvent_end_date(),"end"));
                et_place.setText(heartBeatData.getEvent_location());
                et_detailsEvent.setText(heartBeatData.getDescription());
                eventTimezoneName = heartBeatData.getCheckin_loc_name();
                // getRawOffset ignores daylight saving; an unknown ID resolves to GMT and so gives
                // "+0000".
                eventTimezone = getGMT(TimeZone.getTimeZone(eventTimezoneName).getRawOffset());
                tv_eventTimeZone.setText(eventTimezoneName);
                try {
                    // setting repeat data to UI elements
                    if (heartBeatData.getEvent_type().equals("2")) {
                        if (heartBeatData.getEvent_repeat().equalsIgnoreCase("Weekly")) {
                            selectedDaysArray = new JSONArray(heartBeatData.getEvent_repeat_days());
                            for (int i = 0; i < selectedDaysArray.length(); i++)
                                checkedDaysArray[Integer.parseInt(selectedDaysArray.getString(i))] = true;
                        }
                        tv_repeat.setText(heartBeatData.getEvent_repeat());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < heartBeatData.getImages().size(); i++) {
                    // Stops at the first image equal to the default event icon, which the server
                    // sends for an event with no pictures. It and every later image are neither
                    // shown nor counted, and get no slot.
                    if(heartBeatData.getImages().get(i).equals(EmBazaarConstants.EVENT_DEFAULT_PIC_URL)){
                        break;
                    }
                    image_count++;
                    ll_imagesLayout.setVisibility(View.VISIBLE);
                    // setting images to UI elements

                    if (iv_image1.getVisibility() == View.GONE) {
                        iv_image1.setVisibility(View.VISIBLE);
                        picassoImageLoader.load(heartBeatData.getImages().get(i)+"&w="+imageWidth+"&h="+imageWidth+"&zc=1").placeholder(R.drawable.img_place).into(iv_image1);
                        iv_image1.setTag(fileArray.size());                     // tag used for image index
                    } else if (iv_image2.getVisibility() == View.GONE) {
                        iv_image2.setVisibility(View.VISIBLE);
                        picassoImageLoader.load(heartBeatData.getImages().get(i)+"&w="+imageWidth+"&h="+imageWidth+"&zc=1").placeholder(R.drawable.img_place).into(iv_image2);
                        iv_image2.setTag(fileArray.size());
                    } else if (iv_image3.getVisibility() == View.GONE) {
                        iv_image3.setVisibility(View.VISIBLE);
                        picassoImageLoader.load(heartBeatData.getImages().get(i)+"&w="+imageWidth+"&h="+imageWidth+"&zc=1").placeholder(R.drawable.img_place).into(iv_image3);
                        iv_image3.setTag(fileArray.size());
                    } else {
                        iv_image4.setVisibility(View.VISIBLE);
                        picassoImageLoader.load(heartBeatData.getImages().get(i)+"&w="+imageWidth+"&h="+imageWidth+"&zc=1").placeholder(R.drawable.img_place).into(iv_image4);
                        iv_image4.setTag(fileArray.size());
                    }
                    // Server pictures get emptyFile and "y", so postEvent sends no file for them
                    // and asks the server to keep them; the tag set above equals this new entry's
                    // index.
                    fileArray.add(emptyFile);
                    noChangeArray.add("y");
                }
            } catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping a filled slot selects mode 1, change or remove that slot. The cast relies on the
		// tag set when the slot was filled.
		case R.id.image1:
			imageOption = 1;
			image = (ImageView) v;
			imageIndex = (Integer) v.getTag();
			showPictureAlertOptions();
			break;
		case R.id.image2:
			imageOption = 1;
			image = (ImageView) v;
			imageIndex = (Integer) v.getTag();
			showPictureAlertOptions();
			break;
		case R.id.image3:
			imageOption = 1;
			image = (ImageView) v;
			imageIndex = (Integer) v.getTag();
			showPictureAlertOptions();
			break;
		// Adding is refused once four pictures are counted; mode 0 makes getFile append a new
		// entry.
		case R.id.tv_pic:
			if (image_count < 4) {
				imageOption = 0;
				AlertPictureOptions();
			} else {
				Toast.makeText(this,
						"You can upload a maximum of 4 pictures",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.image4:
			imageOption = 1;
			image = (ImageView) v;
			imageIndex = (Integer) v.getTag();
			showPictureAlertOptions();
			break;
		// Tab-bar style cases open another screen with no transition animation and close this one,
		// dropping any edits.
		case R.id.ll_heartbeatLayout:
			startActivity(new Intent(this, HeartBeatActivity.class));
			overridePendingTransition(0, 0);
			finish();
			break;
		case R.id.ll_alertsLayout:
			// Alerts action on press of Alerts in Tab Bar.
			startActivity(new Intent(this, AlertsActivity.class));
			overridePendingTransition(0, 0);
			finish();
			break;
		case R.id.ll_settingsLayout:
			startActivity(new Intent(this, SettingsActivity.class));
			overridePendingTransition(0, 0);
			finish();
			break;
		// An empty title keeps the dialog header blank; the chosen date arrives in
		// datePickerListener.
		case R.id.tv_date:
			datedial.setTitle("");
			datedial.show();
			break;
        // recreate rebuilds the activity from the same intent, so the form reloads from the
        // received event and unsaved edits are lost.
        case R.id.tv_cancel:
            recreate();
            break;
        case R.id.bt_save:
            saveEvent();
            break;
		// Records which label the shared time dialog writes to before showing it.
		case R.id.tv_startTime:
			selectedTimeView=tv_eventStartTime;
			timedial.show();
			break;
		case R.id.tv_endTime:
			selectedTimeView=tv_eventEndTime;
			timedial.show();
			break;
		// Lists every Java time zone ID. Choosing one stores the ID and its raw offset string;
		// "Asia/Kolkata" has 19800000 ms, which getGMT turns into "+0530".
		case R.id.tv_timezone:
			final String[] timeZoneArray = TimeZone.getAvailableIDs();
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setItems(timeZoneArray,new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					eventTimezoneName =  timeZoneArray[which];
					tv_eventTimeZone.setText(eventTimezoneName);
					eventTimezone = getGMT(TimeZone.getTimeZone(eventTimezoneName).getRawOffset());
				}
			});
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			// show it
			alertDialog.show();
			break;
        case  R.id.iv_locations:
            // sending current location and receive relevant data related to that location from the server
            if (cd.isConnectingToInternet()) {
                // Without a known device location the user is sent to location settings instead,
                // and nothing retries the request afterwards.
                if(EmBazaarApplicationGlobal.getLocation() ==  null){
                    showSettingsAlert();
                }else {
                    pDialog.show();
                    RestClient.get().getLocations(Double.toString(EmBazaarApplicationGlobal.getLocation().getLatitude()),
                            Double.toString(EmBazaarApplicationGlobal.getLocation().getLongitude()),
                            new Callback<LocationsPojo>() {
                                @Override
                                public void success(LocationsPojo locationsPojo, Response response) {
                                    try {
                                        // Only a success value of "1" replaces the list and names;
                                        // otherwise no dialog appears. The progress dialog is
                                        // dismissed after the try, so a parsing exception still
                                        // clears it.
                                        if (locationsPojo.getSuccess().equals("1")) {
                                            locationList.clear();
                                            locationList.addAll(locationsPojo.getLocations());
                                            locationNamesArray = new String[locationList.size()];
                                            for (int i = 0; i < locationList.size(); i++) {                        // extracting names of location from locationlist
                                                locationNamesArray[i] = locationList.get(i).getName();
                                            }
                                            // An empty location list shows no dialog.
                                            if (locationNamesArray != null && locationNamesArray.length > 0) {
                                                showLocationsAlert();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    pDialog.dismiss();
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    pDialog.dismiss();
                                    cd.showRetrofitErrorToast();
                                }
                            });
                }

            }else {
                cd.showNoInternetDialog();
            }
            break;
        // The label is set right away. Only the first option opens the day chooser, while
        // saveEvent and postEvent test the label text for "Weekly", not this index. Picking
        // another option leaves selectedDaysArray as it was.
        case R.id.tv_repeat:
            AlertDialog.Builder repeatBuilder = new AlertDialog.Builder(this);
            repeatBuilder.setTitle("Select an option:");
            repeatBuilder.setItems(repeatArray, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    tv_repeat.setText(repeatArray[which]);
                    if(which==0){
                        AlertDialog.Builder builder = new AlertDialog.Builder(EditEventActivity.this);
                        builder.setTitle("Select Days to Repeat");
                        builder.setCancelable(false);
                        // checkedDaysArray is passed directly, so the dialog opens with the previous
                        // choices and ticks write straight into it. Cancel does not undo those
                        // ticks, but selectedDaysArray is rebuilt only on OK.
                        builder.setMultiChoiceItems(daysArray, checkedDaysArray, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {
                                if (isChecked) {
                                    // If the user checked the item, add it to the selected items
                                    checkedDaysArray[indexSelected]=true;
                                } else {
                                    checkedDaysArray[indexSelected]=false;
                                }
                            }
                        })
                                // Set the action buttons
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // OK rebuilds the day list from scratch in index order, so
                                        // flags at 1 and 3 give ["1","3"]. With no day ticked the
                                        // list is empty, and saveEvent rejects a weekly event.
                                        selectedDaysArray = new JSONArray();
                                        for (int i = 0; i < checkedDaysArray.length; i++) {
                                            try {
                                                if (checkedDaysArray[i])
                                                    selectedDaysArray.put(Integer.toString(i));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });

                        builder.create().show();
                    }
                }
            });
            repeatBuilder.create().show();
            break;
		// Another route to the gallery or camera choice, leaving imageOption as it was.
		case R.id.iv_image:
			AlertPictureOptions();
			break;
		case R.id.ll_status:
			startActivity(new Intent(EditEventActivity.this, PostStatusActivity.class));
			overridePendingTransition(0, 0);
			finish();
			break;
		case R.id.ll_bazaar:
			startActivity(new Intent(EditEventActivity.this, PostBazaarActivity.class));
			overridePendingTransition(0, 0);
			finish();
			break;
		// Closes without saving and suppresses the exit animation.
		case R.id.iv_back:
			finish();
			overridePendingTransition(0, 0);
			break;
		// tv_done and bt_save both validate and save.
		case R.id.tv_done:
			saveEvent();
			break;
		default:
			break;
		}
	}

    /**
     * Offers to open the system location source settings; Cancel only closes the dialog.
     */
    private void showSettingsAlert() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Enable location settings");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("You should enable your location settings for sharing your location..!!");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Choosing a name replaces the text in et_place, which stays editable by hand.
     */
    private void showLocationsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select a location:");
        builder.setItems(locationNamesArray, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                et_place.setText(locationNamesArray[which]);
            }
        });
        builder.create().show();
    }

	/**
	 * Checks the fields in a fixed order and shows only the first problem; the end time is not
	 * required. Date and start time are checked by their labels, the timezone by eventTimezone.
	 * postEvent runs only when every check passes and a connection exists.
	 */
	private void saveEvent() {
		if(et_titleEvent.getText().toString().trim().isEmpty()){
			Toast.makeText(this,"Please provide a title for the event", Toast.LENGTH_LONG).show();
		}else if(tv_eventDate.getText().toString().isEmpty()) {
			Toast.makeText(this, "Please provide date for the event", Toast.LENGTH_LONG).show();
		}else if (tv_eventStartTime.getText().toString().isEmpty()) {
			Toast.makeText(this, "Please provide start time for the event", Toast.LENGTH_LONG).show();
		}else if (eventTimezone.isEmpty()) {
			Toast.makeText(this, "Please choose your timezone", Toast.LENGTH_LONG).show();
		} else if(et_place.getText().toString().trim().isEmpty()) {
			Toast.makeText(this, "Please fill location of the event",Toast.LENGTH_LONG).show();
		}else if(tv_repeat.getText().toString().equalsIgnoreCase("Weekly")&&(selectedDaysArray == null || selectedDaysArray.length() == 0)){
			Toast.makeText(this, "Please choose a week day to repeat event",Toast.LENGTH_LONG).show();
		}else if(et_detailsEvent.getText().toString().trim().isEmpty()){
			Toast.makeText(this,"Please provide details of the event", Toast.LENGTH_LONG).show();
		}
		else {
			if (cd.isConnectingToInternet())
				postEvent();
			else
				cd.showNoInternetDialog();
		}
	}

	/**
	 * Sends the whole form, not only changed fields, as one multipart request; the progress dialog
	 * stays up until a callback runs.
	 */
	private void postEvent() {							// sending data to server for updating an event.
		try {
			pDialog.show();
			MultipartTypedOutput data = new MultipartTypedOutput();
			data.addPart("user_id", new TypedString(mPrefsManager.getUserId()));
            // post_id identifies the event being edited; type is sent as the fixed value "3".
            data.addPart("post_id", new TypedString(heartBeatData.getId()));
            data.addPart("type", new TypedString("3"));
			data.addPart("title", new TypedString(et_titleEvent.getText().toString().trim()));
			data.addPart("description", new TypedString(et_detailsEvent.getText().toString()));
			data.addPart("date", new TypedString(date));
			data.addPart("time", new TypedString(startTime));
			data.addPart("event_end_time", new TypedString(endTime));
			data.addPart("location", new TypedString(et_place.getText().toString()));
			// timezone carries the device offset from EmBazaarApplicationGlobal, while
			// event_timezone and timezone_name carry the event's chosen zone.
			data.addPart("timezone", new TypedString(EmBazaarApplicationGlobal.getGMT()));
			data.addPart("event_timezone", new TypedString(eventTimezone));
            data.addPart("timezone_name", new TypedString(eventTimezoneName));
            // Repeat parts go only when a repeat label is set; the days go only with "Weekly", and
            // event_type is then the fixed "2" that setData checks for.
            if(tv_repeat.getText().toString().length()>0){
                if(tv_repeat.getText().toString().equalsIgnoreCase("Weekly")){
                    data.addPart("event_repeat_days", new TypedString(selectedDaysArray.toString()));
                }
                data.addPart("event_repeat", new TypedString(tv_repeat.getText().toString()));
                data.addPart("event_type", new TypedString("2"));
            }
			// image_count is the number of slots ever used, removed ones included, not the
			// image_count field. Two server pictures with the second changed and one added give
			// nochange ["y","n","n"], file parts image1 and image2, and image_count "3".
			data.addPart("image_count", new TypedString(String.valueOf(noChangeArray.size())));
			if (noChangeArray.size() > 0) {
				JSONArray jArray = new JSONArray();
				for (int i = 0; i < noChangeArray.size(); i++) {
					jArray.put(noChangeArray.get(i));
					if (noChangeArray.get(i).equals("n")){
						// Only entries holding a cached JPEG are uploaded; a removed slot is "n"
						// with emptyFile, so it sends no file part.
						if(i<fileArray.size()&&fileArray.get(i).toString().contains(".jpg"))
							data.addPart("image"+i, new TypedFile("image/jpg", fileArray.get(i)));
					}
				}
				data.addPart("nochange", new TypedString(jArray.toString()));
			}

			RestClient.get().updatePost(data, new Callback<PostItemPojo>() {

				@Override
				public void success(PostItemPojo postItemPojo, Response response) {
					try {
						// On success the caller gets RESULT_OK and this screen closes; any other
						// success value leaves the form open with no message.
						if (postItemPojo.getSuccess().equals("1")) {
							Toast.makeText(EditEventActivity.this, "Successfully updated",Toast.LENGTH_LONG).show();
                            setResult(RESULT_OK);
							finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					pDialog.dismiss();
				}

				@Override
				public void failure(RetrofitError error) {
					pDialog.dismiss();
					cd.showRetrofitErrorToast();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Gallery returns through RESULT_LOAD_IMAGE and camera through CAMERA_REQUEST. The caller must
	 * already have set imageOption, since getFile reads it when the edited picture comes back.
	 */
	public void AlertPictureOptions() {									// ask for choosing image source from here
		final String[] options = { "Gallery", "Camera", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					Intent i = new Intent(
							Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(i, EmBazaarConstants.RESULT_LOAD_IMAGE);

				} else if (which == 1) {
					// The camera is started even when no output file was created, in which case no
					// EXTRA_OUTPUT is set.
					Intent takePictureIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
					File f = null;
                        try {
                            f = setUpPhotoFile();
                            // The camera writes to this path, and the CAMERA_REQUEST result reads it back.
                            // It stays null if the file could not be created.
                            picturePath = f.getAbsolutePath();
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                        } catch (Exception e) {
                            e.printStackTrace();
                            picturePath = null;
                        }

                    startActivityForResult(takePictureIntent, EmBazaarConstants.CAMERA_REQUEST);
				} else if (which == 2) {
					dialog.dismiss();
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

    /**
     * Returns null when external storage is not mounted for writing or the directory cannot be
     * made. mkdirs returns false for a directory that already exists, hence the exists check. The
     * name is "IMG_", the current milliseconds and an underscore, then digits added by
     * createTempFile and ".jpg".
     */
    private File setUpPhotoFile() throws IOException {
        File f = null;
        boolean directoryCreated = false;

        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Log.v(getString(R.string.app_name),"External storage is not mounted READ/WRITE.");
        }else {
            File dir = new File(EmBazaarConstants.LOCAL_STORAGE_BASE_PATH_FOR_POSTED_PHOTOS).getParentFile();
            if (dir != null) {
                directoryCreated = dir.mkdirs();
            }
            // a null directory lets createTempFile fall back to the default temp directory
            if (dir == null || directoryCreated || dir.exists()) {
                String imageFileName = "IMG_" + System.currentTimeMillis() + "_";
                f = File.createTempFile(imageFileName, ".jpg", dir);
            } else {
                Log.d("CameraSample", "failed to create directory");
            }
        }
        return f;
    }

	/**
	 * Request codes: RESULT_LOAD_IMAGE is the gallery pick, CAMERA_REQUEST is the camera capture, and
	 * both forward the image to FeatherActivity, whose result arrives as EDITED_IMAGE and is loaded
	 * by getFile.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			// A gallery pick hands its Uri straight to the editor.
			if (requestCode == EmBazaarConstants.RESULT_LOAD_IMAGE
					&& resultCode == RESULT_OK) {
					if (data != null) {
						Uri selectedImage = data.getData();
                        Intent newIntent = new Intent(EditEventActivity.this,FeatherActivity.class);
                        newIntent.setData(selectedImage);
                        newIntent.putExtra("extra-api-key-secret", "YOUR_AVIARY_API_SECRET");
                        startActivityForResult(newIntent, EmBazaarConstants.EDITED_IMAGE);
					
				}
			} else if (requestCode == EmBazaarConstants.CAMERA_REQUEST && resultCode == RESULT_OK) {
                if (picturePath != null) {
						Intent newIntent = new Intent(EditEventActivity.this,FeatherActivity.class);
						newIntent.setData(Uri.parse(picturePath));
						newIntent.putExtra("extra-api-key-secret", "YOUR_AVIARY_API_SECRET");
						startActivityForResult(newIntent, EmBazaarConstants.EDITED_IMAGE);
                }
            }else if (resultCode == RESULT_OK && requestCode == EmBazaarConstants.EDITED_IMAGE) {
				if (data != null)
					getFile(data.getData());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads the edited picture, shrinks and rotates it, shows it in a slot and writes a cached
	 * JPEG that becomes the upload for that slot. The Uri's path is used directly as a file path.
	 */
	private void getFile(Uri uri) {                  			//for fetching image file
		try {
			picturePath = uri.getPath();
			if (picturePath != null) {
				try {
					ExifInterface exif = new ExifInterface(picturePath);
			        // The default 1 is the EXIF value for normal orientation.
			        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1); 				
			    } catch (IOException e) {
			        e.printStackTrace();
			    }
				
				try {									// for setting image in memory and reducing size to make it acceptable and safe.
					BitmapFactory.Options options = new BitmapFactory.Options();
		            // The first pass reads only the dimensions. The second decodes with a
		            // power-of-two sample size, so the bitmap is near the post_item_image_width
		            // size and not at full resolution.
		            options.inJustDecodeBounds = true;
		            BitmapFactory.decodeFile(picturePath, options);
		            int width = getResources().getDimensionPixelSize(R.dimen.post_item_image_width);
		            options.inSampleSize = calculateInSampleSize(options, width, width);
		            options.inJustDecodeBounds = false;
		            bMapRotate = BitmapFactory.decodeFile(picturePath,options);

					// Each rotation builds a new filtered bitmap; other orientation values,
					// mirrored ones included, stay as decoded.
					if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {            //rotating images according to their orientation.
						  Matrix matrix = new Matrix();
						  matrix.postRotate(90);
						  bMapRotate = Bitmap.createBitmap(bMapRotate, 0, 0, bMapRotate.getWidth(), bMapRotate.getHeight(), matrix, true);
					} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
						  Matrix matrix = new Matrix();
						  matrix.postRotate(270);
						  bMapRotate = Bitmap.createBitmap(bMapRotate, 0, 0, bMapRotate.getWidth(), bMapRotate.getHeight(), matrix, true);
					}else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
							  Matrix matrix = new Matrix();
							  matrix.postRotate(180);
							  bMapRotate = Bitmap.createBitmap(bMapRotate, 0, 0, bMapRotate.getWidth(), bMapRotate.getHeight(), matrix, true);
				    }
				}catch (OutOfMemoryError e) {
					 bMapRotate=null;
			         e.printStackTrace();
		        }catch (Exception e) {
					bMapRotate=null;
					e.printStackTrace();
				}
 
				if(bMapRotate!= null){
					ll_imagesLayout.setVisibility(View.VISIBLE);

					// A changed picture stays in the tapped view, which keeps its tag. A new one
					// goes into the first hidden view in order 1 to 4. If none is hidden, image4
					// is overwritten.
					if (imageOption == 1) {
						image.setImageBitmap(bMapRotate);
					} else if (iv_image1.getVisibility() == View.GONE) {
						iv_image1.setVisibility(View.VISIBLE);
						iv_image1.setImageBitmap(bMapRotate);

						// In add mode the slot's tag becomes the index the new entry is about to
						// take, so a slot freed by a removal gets a fresh index and not its old
						// entry.
						if (imageOption == 0) {
							iv_image1.setTag(fileArray.size());
						}
					} else if (iv_image2.getVisibility() == View.GONE) {
						iv_image2.setVisibility(View.VISIBLE);
						iv_image2.setImageBitmap(bMapRotate);

						if (imageOption == 0) {
							iv_image2.setTag(fileArray.size());
						}
					} else if (iv_image3.getVisibility() == View.GONE) {
						iv_image3.setVisibility(View.VISIBLE);
						iv_image3.setImageBitmap(bMapRotate);

						if (imageOption == 0) {
							iv_image3.setTag(fileArray.size());
						}
					} else {
						iv_image4.setVisibility(View.VISIBLE);
						iv_image4.setImageBitmap(bMapRotate);

						if (imageOption == 0) {
							iv_image4.setTag(fileArray.size());
						}
					}
					
					// The cache file is written after the slot is shown; if writing fails the
					// picture is displayed but the lists and count stay unchanged.
					File tempFile = getTempFile(bMapRotate);
					if (tempFile != null) {
						// Add mode appends an entry and counts it; change mode overwrites the
						// tapped slot's entry and marks it "n" so postEvent uploads it.
						if (imageOption == 0) {
							image_count++;
							fileArray.add(tempFile);
							noChangeArray.add("n");
						} else if (imageOption == 1) {
							fileArray.set(imageIndex, tempFile);
							noChangeArray.set(imageIndex, "n");
						}
					}
				}else{
				   Toast.makeText(EditEventActivity.this, "Photo size is too large.. please try another photo." ,Toast.LENGTH_LONG).show();
				}
			} else{
			  Toast.makeText(EditEventActivity.this, "There might be some problem in fetching photo.. please try again." ,Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Reads outWidth and outHeight from a bounds-only decode and returns 1 when the picture
	 * already fits. For 4000x3000 with 500x500 requested, the halves are 2000x1500; the size goes
	 * from 1 to 2 to 4 and stops because 2000/4 is not greater than 500, so the decode is
	 * 1000x750.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		
		if (height > reqHeight || width > reqWidth) {
		
	        final int halfHeight = height / 2;
	        final int halfWidth = width / 2;
	
	        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
	        // height and width larger than the requested height and width.
	        while (((halfHeight / inSampleSize) > reqHeight)
	                && ((halfWidth / inSampleSize) > reqWidth)) {
	            inSampleSize *= 2;
	        }
		}
 
		return inSampleSize;
	}

	/**
	 * Rounds to the nearest pixel, e.g. 20 dp at density 2.75 gives 55.
	 */
	private int dpToPx(int dp) {																			// convert dp to px
		Resources r = getApplicationContext().getResources();
		float density = r.getDisplayMetrics().density;
		return Math.round(dp * density);
	}
	
	/**
	 * Acts on the slot saved in image and imageIndex by onClick. Change reopens the source choice
	 * with imageOption still 1. Remove marks the entry "n" with emptyFile and hides the view but
	 * keeps the entry, so other slots' indices stay valid and postEvent reports the removal
	 * through nochange.
	 */
	private void showPictureAlertOptions() {            // options for showing image options and feature like change and remove.
		final String[] options = { "Change Picture", "Remove Picture", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					AlertPictureOptions();
				} else if (which == 1) {
					try {
						noChangeArray.set(imageIndex, "n");
						image_count--;
						fileArray.set(imageIndex, emptyFile);
						image.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (which == 2) {
					dialog.dismiss();
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * The picker's month is zero-based, hence the +1. date keeps the unpadded "yyyy-M-d" form sent
	 * to the server, while the label shows "MMM/dd/yyyy" in the default locale; month 2 and day 5
	 * give "year-3-5" and "Mar/05/year".
	 */
	@SuppressLint("SimpleDateFormat")
	private OnDateSetListener datePickerListener = new OnDateSetListener() {

        // called when a date is set in the dialog
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            date = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;
            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-M-d");
            Date dateObj = null;
            try {
                dateObj = curFormater.parse(date);

                SimpleDateFormat postFormater = new SimpleDateFormat("MMM/dd/yyyy");

                String newDateStr = postFormater.format(dateObj);

                tv_eventDate.setText(newDateStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

	/**
	 * Hour 14 and minute 5 form "14:5", shown as "02:05 PM" and stored as "14:05:00". Only the
	 * time of day of the parsed value is used.
	 */
	private OnTimeSetListener timePickerListener = new OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			String time1=""+hourOfDay+":"+minute;
			SimpleDateFormat curFormater = new SimpleDateFormat("H:m");
			Date dateObj=null;
			try {
				dateObj = curFormater.parse(time1);

				SimpleDateFormat postFormater = new SimpleDateFormat("hh:mm aa");

				String newDateStr = postFormater.format(dateObj);
				selectedTimeView.setText(newDateStr);
				postFormater = new SimpleDateFormat("HH:mm:ss");
				String DateStr = postFormater.format(dateObj);
				// selectedTimeView is set by the tap that opened the dialog, so its id decides which time
				// field is written.
				if(selectedTimeView.getId()==R.id.tv_startTime)
					startTime = DateStr;
				else
					endTime=DateStr;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Parses a server "yyyy-MM-dd HH:mm:ss" value into the label form and also sets date to the
	 * "yyyy-M-d" form postEvent sends. On a parse failure it returns "" and leaves date unchanged,
	 * so saveEvent then asks for a date.
	 */
	private String getDate(String dat) {
		String newDate = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date date1 = format.parse(dat);

			SimpleDateFormat sdf = new SimpleDateFormat("MMM/dd/yyyy");
			newDate = sdf.format(date1);
			SimpleDateFormat postFormater1 = new SimpleDateFormat("yyyy-M-d");
			date = postFormater1.format(date1);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newDate;
	}
	
	/**
	 * Same input format as getDate. Returns the 12-hour label and stores the 24-hour "HH:mm:ss"
	 * form in startTime for "start" and in endTime for any other action; a value ending in
	 * 18:30:00 yields "06:30 PM" and "18:30:00".
	 */
	@SuppressLint("SimpleDateFormat")
	private String getTime(String tim,String action) {
		String newTime = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date time1 = format.parse(tim);

			SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
			newTime = sdf.format(time1);
			SimpleDateFormat postFormater1 = new SimpleDateFormat("HH:mm:ss");
				if(action.equals("start"))
					startTime = postFormater1.format(time1);
				else
					endTime=postFormater1.format(time1);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newTime;
	}

	/**
	 * Uses getSize from API 13 on and the older getWidth below it.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private int getScreenWidth() {
		WindowManager wm = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			width = size.x;
		} else {
			width = display.getWidth();
		}

		return width;
	}

	   /**
	    * Writes the bitmap as JPEG at quality 85 to a new file in the app cache and returns it, or
	    * null on any error or out of memory. The file is also inserted into the MediaStore images,
	    * and the return value of that call is ignored.
	    */
	   public File getTempFile(Bitmap bmp)
	    {
	        //create a file to write bitmap data
	        try {
	            File f = getCacheDir();
	            File returnFile = File.createTempFile("IMG_", ".jpg",f);
	            
	            OutputStream fOut = new FileOutputStream(returnFile);
	            bmp.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
	            
	            fOut.flush();
	            fOut.close();
	            
	            MediaStore.Images.Media.insertImage(
	            		getContentResolver(), 
	            		returnFile.getAbsolutePath(), 
	            		returnFile.getName(), 
	            		returnFile.getName()
	            	);
	            
	            return returnFile;
	            
	        }
	        catch (OutOfMemoryError e) {
	            e.printStackTrace();
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        return null;
	    }

	/**
	 * Paired with onStop, so analytics sees each period the screen is visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// report activity start to Google Analytics
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// report activity stop to Google Analytics
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Formats an offset in milliseconds as a sign plus two-digit hours and minutes. Division
	 * truncates toward zero, so Math.abs is applied to each part: -12600000 gives -3 hours and -30
	 * minutes, hence "-0330". If formatting throws, "-0500" is returned.
	 */
	public String getGMT(long offsetInMillis) {
		try {

			String offset = String.format("%02d%02d", 	Math.abs(offsetInMillis / 3600000), 	Math.abs(offsetInMillis / 60000 % 60));
			offset = (offsetInMillis >= 0 ? "+" : "-") + offset;
			return offset;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "-0500";
	}
	
}
