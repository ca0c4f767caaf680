/*
 * Holds the app's string and int constants in one class with no behaviour. These cover OAuth
 * intent and preference keys, server endpoint paths with their base URLs, numeric type codes
 * stored as strings, activity request codes, external-storage folders, request field names, MIME
 * types and file-name parts. Most values are compile-time constants that are inlined wherever they
 * are used. The storage paths are the exception: they call Environment when the class is
 * initialised, so they are fixed from then on.
 */
package com.belneza.embazaar.constants;

import android.os.Environment;

public class EmBazaarConstants {

	/**
	 * The same literal is written directly into every storage path below rather than built from
	 * this constant, so a rename has to update each of them.
	 */
	public static final String APP_NAME = "Skoop";
	public static final String GCM_PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";

	/*Extras*/
	public static final String IEXTRA_AUTH_URL   = "auth_url";
	/**
	 * This has the same value as PREF_KEY_TOKEN, so either name reads or writes the same key in
	 * any map or store that holds both.
	 */
	public static final String IEXTRA_OAUTH_VERIFIER = "oauth_verifier";
	public static final String IEXTRA_OAUTH_TOKEN = "oauth_token";
	/**
	 * The PREF_KEY_ names share "tumblr_" and "oauth_" prefixes with PREFERENCE_NAME. Their values
	 * must stay stable, because renaming one hides anything already saved under the old key.
	 */
	public static final String PREF_KEY_USER = "tumblr_user";
	public static final String PREF_KEY_USER_NAME = "tumblr_user_name";
	public static final String PREF_KEY_USER_ID = "tumblr_user_id";
	public static final String PREF_KEY_PICTURE = "tumblr_user_picture";
	public static final String PREF_KEY_ACCESS_TOKEN_INFOS = "oauth_access_token";
	public static final String PREF_KEY_SCREEN_NAME = "oauth_screen_name";
	public static final String PREF_KEY_TOKEN = "oauth_token";
	public static final String PREF_KEY_TOKEN_SECRET = "oauth_token_secret";
	public static final String PREFERENCE_NAME = "tumblr_oauth";
	//callback URL for Tumblr login
	public static final String TUMBLR_CALLBACK_URL = "x-oauthflow-tumblr://tumblrlogin" ;
	//Debug Purpose
	public static final String TAG = "TumblrLogin";


	public static final String SECRET_KEY_CONSTANT = "extra-api-key-secret";
	/**
	 * Each ACTION_ path starts with "/" and has no host, so appending one to this base gives a
	 * full endpoint. For example, ACTION_BASE_URL + ACTION_LOGIN ends in
	 * "/app_v2/login_android.php".
	 */
	public static final String ACTION_BASE_URL = "https://app-server.example/app_v2";

	public static final String ACTION_LOGIN = "/login_android.php";

	public static final String ACTION_GET_MY_PROFILE = "/profile.php";
	public static final String ACTION_GET_USER_PROFILE = "/viewprofile.php";


	public static final String ACTION_EDIT_PROFILE = "/edit_profile.php";
	public static final String ACTION_ATTEND_EVENT = "/attend_event.php";
	/**
	 * Some endpoints exist in both a plain and an _android form, such as vote_a_poll.php and
	 * vote_a_poll_android.php. The two are different server scripts, so the correct constant must
	 * be chosen.
	 */
	public static final String ACTION_GET_NEXT_EVENTS = "/get_events_after_android.php";
	public static final String ACTION_POST_EVENT = "/create_event.php";
	public static final String ACTION_VIEW_HEARBEAT_AFTER = "/heartbeat.php";
	public static final String ACTION_VIEW_BAZAAR_AFTER = "/view_bazaar_after.php";

	public static final String ACTION_SIGNUP_GENERAL = "/signup_android.php";

	public static final String ACTION_FORGOT_PASSWORD = "/forgot_password.php";
	public static final String ACTION_CHANGE_PASSWPRD = "/change_pass.php";
	public static final String ACTION_POST_STATUS = "/post_status.php";
	public static final String ACTION_POST_BAZAAR = "/post_bazaar.php";
	public static final String ACTION_SET_PUSH = "/set_push.php";
	public static final String ACTION_LOGOUT = "/logout.php";
	public static final String ACTION_CONTACT_US = "/contactus.php";
	public static final String ACTION_TEST = "/test.php";
	/**
	 * The heartbeat has two separate paths, heartbeat.php and heartbeatV2.php, under different
	 * constant names.
	 */
	public static final String ACTION_VIEW_HEARTBEAT_V2_AFTER = "/heartbeatV2.php";
	public static final String ACTION_SET_REG_ID = "/set_regid.php";
	public static final String ACTION_CREATE_GROUP = "/create_group.php";
	public static final String ACTION_UPDATE_GROUP = "/update_group.php";
	public static final String ACTION_VIEW_GROUP = "/view_group.php";
	public static final String ACTION_VIEW_POST = "/view_post.php";
	public static final String ACTION_SEARCH_POST = "/search_post.php";
	public static final String ACTION_LIKE = "/like.php";
	public static final String ACTION_DISLIKE = "/dislike.php";
	public static final String ACTION_COMMENT = "/comment.php";
	public static final String ACTION_MUTE_UNMUTE_GROUP = "/mute_unmute_group.php";
	public static final String ACTION_MUTE_UNMUTE_USER = "/mute_unmute_user.php";

	public static final String ACTION_DELETE_POST = "/delete_post.php";
	public static final String ACTION_REPORT_POST = "/report_post.php";
	public static final String ACTION_UPDATE_POST = "/update_post.php";
	public static final String ACTION_LEAVE_GROUP = "/leave_group.php";
	public static final String ACTION_VERIFY_USER = "/verify.php";
	public static final String ACTION_GET_LOCATIONS = "/search_location.php";
	public static final String ACTION_REFRESH_EVENTS = "/ref_events_android.php";


	/**
	 * These three listing paths all end in _android.php and differ only in scope: one user's
	 * messages, one group's messages, or everything for the user.
	 */
	public static final String ACTION_GET_USER_MESSAGE_LISTING_AFTER = "/list_user_message_after_v2_android.php";
	public static final String ACTION_GET_GROUP_MESSAGE_LISTING_AFTER = "/list_group_messages_after_android.php";
	public static final String ACTION_GET_ALL_USER_GROUP_MESSAGES_ANDROID="/get_all_user_group_messages_android.php";

	public static final String ACTION_DELETE_USER_CHAT = "/delete_user_message.php";
	public static final String ACTION_REP_EMBAZAAR = "/RepEmBazaar.php";
	public static final String ACTION_NOMINATE_SCHOOL = "/nominate_school.php";


	public static final String ACTION_LIKE_GROUP_MESSAGE = "/like_group_message.php";
	public static final String ACTION_GET_LIKED_MESSAGE_USERS = "/user_liked_message.php";

	public static final String ACTION_GET_ALERTS = "/alerts.php";
	public static final String ACTION_CREATE_POLL = "/create_poll.php";
	public static final String ACTION_VOTE_POLL = "/vote_a_poll.php";
	public static final String ACTION_GET_LIKED_POST_USERS_LIST="/get_users_liked_post.php";
	public static final String ACTION_VOTE_POLL_ANDROID = "/vote_a_poll_android.php";
	public static final String ACTION_EDIT_GROUP_ANDROID = "/edit_group_android.php";
	public static final String ACTION_GET_GROUP_DETAIL_WITH_MEMBERS = "/view_group_phone.php";
	public static final String ACTION_GET_MY_CONTACTS = "/my_contacts.php";
	public static final String ACTION_SEND_MESSAGE_GROUP = "/sendMessageGroupV2_android.php";
	public static final String ACTION_SEND_MESSAGE_USER = "/sendMessageUserV2_android.php";
	public static final String ACTION_LOOK_FOR_COLLEGE = "/listColleges.php";
	public static final String ACTION_LIST_ALL_USERS_FOR_COLLEGE = "/list_all_users_for_college.php";



	public final static String EMBAZAAR_PLAYSTORE_LINK = "https://play.google.com/store/apps/details?id=com.belneza.embazaar";

	/**
	 * This base ends in "/", so appending a stored file name gives that file's address in the
	 * group_images upload folder.
	 */
	public static final String ACTION_DOWNLOAD_BASE_URL = "http://app-server.example/app_v2/uploads/group_images/";

	/**
	 * The thumbnail bases end in "src=uploads/images/" or "src=uploads/group_images/". A file name
	 * appended to one becomes the value of the src query parameter.
	 */
	public final static String BASE_PATH_FOR_TINTHUMB_IMAGE = "http://app-server.example/app_v2/timthumb.php?src=uploads/images/";

	public final static String BASE_PATH_FOR_TINTHUMB_GROUP_IMAGES = "http://app-server.example/app_v2/timthumb.php?src=uploads/group_images/";
	public final static String EVENT_DEFAULT_PIC_URL = "http://app-server.example/app/timthumb.php?src=uploads/images/Icon_event.png";

	/**
	 * Message kinds are encoded as strings, with user = "1" and group = "2", so they must be
	 * compared with equals, not ==.
	 */
	public final static String TYPE_GROUP_MSG = "2";
	public final static String TYPE_USER_MSG = "1";

	/* Tumblr Related keys*/
	public static final String REQUEST_TOKEN_URL = "http://www.tumblr.com/oauth/request_token";
	/**
	 * These three endpoints follow the OAuth 1.0a order: first fetch a request token, then send
	 * the user to authorize it, then exchange the verifier for an access token at
	 * ACCESS_TOKEN_URL.
	 */
	public static final String AUTH_URL = "http://www.tumblr.com/oauth/authorize";
	/**
	 * The int codes in this class are 1, 3, 23, 100, 1888 and 5593, all different and all below
	 * 65536. Because no two are equal, a result tagged with one of them can be told apart from the
	 * others.
	 */
	public static final int REQUEST_CODE_TUMBLR_LOGIN = 5593;
	public static final String ACCESS_TOKEN_URL = "http://www.tumblr.com/oauth/access_token";
	/**
	 * Post kinds run "1" to "4" in declaration order. They are strings, so "1" and 1 are not
	 * interchangeable.
	 */
	public static final String POST_TYPE_STATUS  = "1";
	public static final String POST_TYPE_BAZAAR  = "2";
	public static final String POST_TYPE_EVENT  = "3";
	public static final String POST_TYPE_POLL  = "4";

	/*Chat Type*/
	public static final String CHAT_TYPE_MESSAGE = "1"; //type_text
	/**
	 * Chat kinds run "1" for text through "5" for location. This is a separate code space from the
	 * post types, even though both reuse "1" to "4".
	 */
	public static final String CHAT_TYPE_IMAGE = "2"; //type_image
	public static final String CHAT_TYPE_VIDEO = "3"; //type_video
	public static final String CHAT_TYPE_AUDIO = "4"; //type_audio
	public static final String CHAT_TYPE_LOCATION = "5"; //type_location



	/**
	 * The declaration order here does not follow the numbers. By value the codes are all = "0",
	 * sale = "1", rent = "2", trade = "3" and free = "4".
	 */
	public static final String BAZAAR_SUBTYPE_ALL = "0";
	public static final String BAZAAR_SUBTYPE_RENT = "2";
	public static final String BAZAAR_SUBTYPE_FREE = "4";
	public static final String BAZAAR_SUBTYPE_TRADE = "3";
	public static final String BAZAAR_SUBTYPE_SALE = "1";

	/**
	 * Search kinds reuse the post-type numbers for bazaar ("2") and event ("3"), but here "1"
	 * means heartbeat rather than status.
	 */
	public static final String SEARCH_TYPE_BAZAAR = "2";
	public static final String SEARCH_TYPE_EVENT = "3";
	public static final String SEARCH_TYPE_HEARTBEAT = "1";

	/**
	 * Deleting this substring from a thumbnail base leaves the plain uploads folder path. For
	 * example, BASE_PATH_FOR_TINTHUMB_IMAGE becomes ".../app_v2/uploads/images/".
	 */
	public static final String STRING_TO_BE_REPLACED = "timthumb.php?src=";
	public static final int CAMERA_REQUEST = 1888;

	public final static String KEY_TIMESTAMP = "timestamp";


	/*Alerts Push Notifications Type*/
	public static final String PUSH_TYPE_MESSAGE = "4";
	/**
	 * Push types are also strings, so "10" and "1" are distinct values and will never match each
	 * other through equals.
	 */
	public static final String PUSH_TYPE_EDIT_PROFILE = "10";
	/**
	 * These alert types are words, unlike the numeric strings below. ALERT_TYPE_COMMENT has the
	 * same value as KEY_COMMENT.
	 */
	public static final String ALERT_TYPE_COMMENT = "comment";
	public static final String ALERT_TYPE_LIKE = "like";
	public static final String ALERT_TYPE_GROUP = "group";
	public static final String ALERT_TYPE_EVENT = "event";
	/**
	 * ALERT_TYPE_POSTS = "1" and ALERT_TYPE_GROUPS = "2" form a separate, numeric alert code set.
	 */
	public static final String ALERT_TYPE_GROUPS = "2";
	public static final String ALERT_TYPE_POSTS = "1";


	//Videos Storage
	public static final String LOCAL_STORAGE_BASE_PATH_FOR_VIDEO_THUMBNAILS = Environment.getExternalStorageDirectory()+"/Skoop/Chat/Media/ThumbNails/";

	/**
	 * These paths call Environment, so they are not compile-time constants. They are evaluated
	 * once, when EmBazaarConstants is initialised. For example, a storage root of /sdcard gives
	 * "/sdcard/" + the app folder + "/User/Photos/".
	 */
	public static final String LOCAL_STORAGE_BASE_PATH_FOR_USER_PHOTOS = Environment.getExternalStorageDirectory()+"/Skoop/User/Photos/";
	/*Posted Pictures*/
	public static final String LOCAL_STORAGE_BASE_PATH_FOR_POSTED_PHOTOS = Environment.getExternalStorageDirectory()+"/Skoop/Post/Photos/";

	public static final String LOCAL_STORAGE_BASE_PATH_FOR_POSTED_VIDEOS = Environment.getExternalStorageDirectory()+"/Skoop/Post/Videos/";

	/**
	 * Every absolute path here ends in "/", so a file name can be appended directly without adding
	 * a separator.
	 */
	public static final String LOCAL_STORAGE_BASE_PATH_FOR_PHOTOS = Environment.getExternalStorageDirectory()+"/Skoop/Photos/";
	public static final String VIDEOS_THUMB = "video_thumb";

	/*Post Constants*/
	public static final String KEY_POST_ID = "post_id";
	/**
	 * Each KEY_ value is the literal field name written beside it, such as KEY_LAT = "lat".
	 * Changing a value changes the name that is sent or read under it.
	 */
	public static final String KEY_USER_ID = "user_id";
	public static final String KEY_FRIEND_ID = "friend_id";
	public static final String KEY_CATEGORY = "category";
	public static final String KEY_CONTENT = "content";
	public static final String KEY_IMAGE = "image";
	public static final String KEY_VIDEO = "video";

	public static final String KEY_DATE = "date";
	/**
	 * KEY_NOCHANGE, KEY_UNMARK and KEY_UNLIKE are plain names like the other keys. Their values
	 * carry no built-in meaning here.
	 */
	public static final String KEY_NOCHANGE = "nochange";

	public static final String KEY_LOCATION = "location";
	public static final String KEY_ID = "id";
	public static final String KEY_FIRST_NAME = "first_name";
	public static final String KEY_LAST_NAME = "last_name";
	public static final String KEY_EMAIL = "email";
	public static final String KEY_PHONE = "phone";
	public static final String KEY_USERNAME = "username";
	public static final String KEY_CITY = "city";
	public static final String KEY_ADDRESS = "address";
	public static final String KEY_ZIP = "zip";
	public static final String KEY_BIO = "bio";
	public static final String KEY_DOB = "dob";
	public static final String KEY_GENDER = "gender";
	public static final String KEY_TIME = "time";
	public static final String KEY_EVENT_TYPE = "event_type";
	public static final String KEY_LAT = "lat";
	public static final String KEY_LNG = "lng";
	public static final String KEY_TIMEZONE = "timezone";
	public static final String KEY_EVENT_TIMEZONE = "event_timezone";
	public static final String KEY_PAGE = "page";
	public static final String KEY_QUERY = "query";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_OLD_PASS = "old_pass";
	public static final String KEY_NAME = "name";
	public static final String KEY_REG_ID = "reg_id";
	public static final String KEY_COMMENT = "comment";
	public static final String KEY_SUB_TYPE = "sub_type";
	public static final String KEY_TITLE = "title";
	public static final String KEY_OTHER_ID = "other_id";
	public static final String KEY_GROUP_ID = "group_id";
	public static final String KEY_UNMARK = "unmark";
	public static final String KEY_UNLIKE = "unlike";
	public static final String KEY_POST_TYPE = "post_type";
	/**
	 * KEY_KEY holds the literal name "key", and KEY_ID holds "id", the same value as
	 * MINE_DATABASE_MSG_ID.
	 */
	public static final String KEY_KEY = "key";
	public static final String KEY_OPTION = "option";
	public static final String KEY_MUTE = "mute";
	public static final String KEY_MESSAGE_ID = "message_id";
	public static final String KEY_THUMBNAIL = "thumbnail";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_REFERRED_BY = "referredBy";
	public static final String KEY_PUSH_LIKES = "push_likes";
	public static final String KEY_PUSH_COMMENTS = "push_comments";
	public static final String KEY_PUSH_MESSAGES = "push_messages";
	public static final String KEY_EVENT_REPEAT = "event_repeat";
	public static final String KEY_EVENT_REPEAT_DAYS = "event_repeat_days";
	public static final String KEY_EVENT_END_TIME = "event_end_time";
	public static final String KEY_FSID = "fsid";
	public static final String KEY_IMAGE_COUNT = "image_count";
	public static final String KEY_VIDEO_COUNT = "video_count";
	public static final String KEY_RENT_TYPE = "rent_type";
	public static final String KEY_KEYWORD = "keyword";
	public static final String KEY_POLL_PUSH = "poll_push";
	public static final String KEY_OPTIONS = "options";
	public static final String KEY_TRADE_FOR = "trade_for";
	public static final String KEY_LOCATION_NAME = "location_name";
	public static final String KEY_PRICE = "price";
	public static final String KEY_USERS = "users";
	public static final String KEY_SECONDARY_EMAIL = "secondary_email";
	public static final String KEY_CONTACT = "contact";
	public static final String KEY_COLLEGE_ID = "college_id";
	public static final String KEY_MAJOR = "major";
	public static final String KEY_STATE = "state";
	public static final String KEY_DESCRIPTION = "description";
	public static final String KEY_TIMEZONE_NAME = "timezone_name";
	public static final String KEY_ADMIN_PUSH = "admin_push";
	public static final String KEY_TYPE = "type";
	public static final String KEY_PUSH_EVENTS = "push_events";

	/*Constants*/
	public static final String AVIARY_SECRET_KEY = "YOUR_AVIARY_API_KEY";
	/**
	 * Unlike the string type codes, these are ints. RESULT_LOAD_IMAGE = 1 and EDITED_IMAGE = 3 do
	 * not collide with the other int codes in this class.
	 */
	public static final int RESULT_LOAD_IMAGE = 1;
	public static final int EDITED_IMAGE = 3;
	/**
	 * Group membership is an int flag: 1 means a member and 0 means not a member.
	 */
	public static final int IS_GROUP_MEMBER = 1;
	public static final int NOT_A_GROUP_MEMBER = 0;




	/*Constants for Grabbing Local Messages*/
	public static final int MESSAGES_LIMIT_FOR_LOCAL_DATABASE = 30;

	/**
	 * Although it shares the ACTION_ prefix with the endpoint paths, this is the int 23, not a
	 * path.
	 */
	public static final int ACTION_RECORD_AUDIO = 23;

	/**
	 * This has the same value as KEY_ID, "id".
	 */
	public static final String MINE_DATABASE_MSG_ID = "id";

	/*Media Types*/
	public static final String MIME_TYPE_IMAGE = "image/jpg";
	/**
	 * These three MIME strings pair with the image, video and audio chat kinds "2", "3" and "4".
	 */
	public static final String MIME_TYPE_VIDEO = "video/mp4";
	public static final String MIME_TYPE_AUDIO = "audio/mp3";


	public static final int CHECK_COUNT = 10;

	/**
	 * This chat media path is absolute and built from the storage root. The next one is relative,
	 * with no leading "/", and must be joined onto a root before use.
	 */
	public static final String LOCAL_STORAGE_BASE_PATH_FOR_PERSONAL_CHAT_MEDIA = Environment.getExternalStorageDirectory()+"/Skoop/Chat/Media/";
	public static final String LOCAL_STORAGE_BASE_PATH_FOR_CHAT_MEDIA = "Skoop/Chat/Media/";

	/**
	 * Five is the length passed to random-name helpers. For example, generateRandomString(5)
	 * returns five characters drawn from the 62-character pool.
	 */
	public static final int RANDOM_STRING_LENGTH = 5;
	public static final int CAMERA_CAPTURE_VIDEO = 100;
	public static final int CONTACT_USER_EXIST = 1;

	/**
	 * A prefix, a middle part and a suffix join into a file name. For example, "IMG_" + "aB3xZ" +
	 * ".jpg" gives "IMG_aB3xZ.jpg".
	 */
	public static final String JPEG_FILE_PREFIX = "IMG_";
	public static final String JPEG_FILE_SUFFIX = ".jpg";

	public static final String MP4_FILE_PREFIX = "Video_";
	/**
	 * MP4_FILE_SUFIX and VIDEO_FILE_SUFFIX have the same value ".mp4", so either produces the same
	 * file names.
	 */
	public static final String MP4_FILE_SUFIX = ".mp4";
	public static final String VIDEO_FILE_SUFFIX = ".mp4";
	public static final String VIDEO_THUMB_PREFIX = "Thumb_";

}
