/*
 * Holds one heartbeat post with every field named after the server's JSON key, so Gson can fill it
 * and also write it back out for PrefsManager's cache.
 */
package com.belneza.embazaar.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A heartbeat post as the server sends it. It travels to EditEventActivity as the extra "data".
 */
public class HeartBeatData implements Serializable {

	private String id;
	/**
	 * Compared with EmBazaarConstants.POST_TYPE_EVENT to decide whether the feed row opens the
	 * edit screen.
	 */
	private String post_type;
	private String title;
	private String description;
	/**
	 * Dates are kept as the server's strings; nothing in this class parses them.
	 */
	private String event_date;
	private String event_end_date;
	private String event_location;
	private String checkin_loc_name;
	private String event_type;
	private String event_repeat;
	private String event_repeat_days;
	/**
	 * The post's picture URLs. Every field must stay Serializable for the object to travel as an
	 * Intent extra; this List field relies on the list Gson creates, an ArrayList, being
	 * serializable.
	 */
	private List<String> images;
	private String createdOn;

	public String getId() {
		return id;
	}

	public String getPost_type() {
		return post_type;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getEvent_date() {
		return event_date;
	}

	public String getEvent_end_date() {
		return event_end_date;
	}

	public String getEvent_location() {
		return event_location;
	}

	public String getCheckin_loc_name() {
		return checkin_loc_name;
	}

	public String getEvent_type() {
		return event_type;
	}

	public String getEvent_repeat() {
		return event_repeat;
	}

	public String getEvent_repeat_days() {
		return event_repeat_days;
	}

	public List<String> getImages() {
		return images;
	}

	public String getCreatedOn() {
		return createdOn;
	}
}
