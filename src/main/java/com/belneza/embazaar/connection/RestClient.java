/*
 * Builds one Retrofit 1 ApiService on the first call to get() and hands out the same instance
 * afterwards. Every endpoint is asynchronous: a call returns at once, and Retrofit reports the
 * parsed reply or the failure to its Callback. Requests that carry several parts take a
 * MultipartTypedOutput body; the rest send form-encoded fields named by EmBazaarConstants keys.
 */
package com.belneza.embazaar.connection;

import com.belneza.embazaar.constants.EmBazaarConstants;
import com.belneza.embazaar.pojo.CommonPojo;
import com.belneza.embazaar.pojo.EventsPagingPojo;
import com.belneza.embazaar.pojo.EventsPojo;
import com.belneza.embazaar.pojo.HeartBeatPojo;
import com.belneza.embazaar.pojo.LocationsPojo;
import com.belneza.embazaar.pojo.PostItemPojo;

import retrofit.Callback;
import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.mime.MultipartTypedOutput;

/**
 * The one Retrofit service of the app. The server's address is the system property
 * "embazaar.base_url" when it is set, else ACTION_BASE_URL; it is read at every request.
 */
public class RestClient {

	/**
	 * Null until the first get(). Because the endpoint's URL is looked up for each request, this
	 * cached service still follows a base URL that changes later, such as each test's new server.
	 */
	private static ApiService apiService;

	public static ApiService get() {
		if (apiService == null) {
			// No converter is set, so replies are parsed by Retrofit 1's default Gson converter
			// into the pojo classes. Their field names must match the JSON keys.
			RestAdapter restAdapter = new RestAdapter.Builder()
					.setEndpoint(new Endpoint() {
						@Override
						public String getUrl() {
							return System.getProperty("embazaar.base_url", EmBazaarConstants.ACTION_BASE_URL);
						}

						@Override
						public String getName() {
							// Only a label for the endpoint; requests are sent to the URL from
							// getUrl.
							return "default";
						}
					})
					.build();
			apiService = restAdapter.create(ApiService.class);
		}
		return apiService;
	}

	public interface ApiService {

		@POST(EmBazaarConstants.ACTION_VERIFY_USER)
		void checkVerificationCode(@Body MultipartTypedOutput data, Callback<CommonPojo> callback);

		/**
		 * The multipart body carries the request's parameters; the reply's hb_data becomes the
		 * list of HeartBeatData posts.
		 */
		@POST(EmBazaarConstants.ACTION_VIEW_HEARTBEAT_V2_AFTER)
		void getHeartBeatData(@Body MultipartTypedOutput data, Callback<HeartBeatPojo> callback);

		@FormUrlEncoded
		@POST(EmBazaarConstants.ACTION_REFRESH_EVENTS)
		void getEvents(@Field(EmBazaarConstants.KEY_USER_ID) String user_id, @Field(EmBazaarConstants.KEY_COLLEGE_ID) String college_id,
				@Field(EmBazaarConstants.KEY_TIMEZONE) String timezone, Callback<EventsPojo> callback);

		/**
		 * Takes the same fields as getEvents, plus the page value, which is sent as a string.
		 */
		@FormUrlEncoded
		@POST(EmBazaarConstants.ACTION_GET_NEXT_EVENTS)
		void getNextEvents(@Field(EmBazaarConstants.KEY_USER_ID) String user_id, @Field(EmBazaarConstants.KEY_COLLEGE_ID) String college_id,
				@Field(EmBazaarConstants.KEY_TIMEZONE) String timezone, @Field(EmBazaarConstants.KEY_PAGE) String paging,
				Callback<EventsPagingPojo> callback);

		/**
		 * The coordinates are sent as strings; the reply lists nearby places by name.
		 */
		@FormUrlEncoded
		@POST(EmBazaarConstants.ACTION_GET_LOCATIONS)
		void getLocations(@Field(EmBazaarConstants.KEY_LAT) String lat, @Field(EmBazaarConstants.KEY_LNG) String lng,
				Callback<LocationsPojo> callback);

		/**
		 * A post update goes as one multipart body, so text fields and files can travel in the
		 * same request.
		 */
		@POST(EmBazaarConstants.ACTION_UPDATE_POST)
		void updatePost(@Body MultipartTypedOutput data, Callback<PostItemPojo> callback);
	}
}
