/*
 * One event as the server sends it, filled by Gson from keys that match the field names: the
 * title, the event date string and a paging value.
 */
package com.belneza.embazaar.pojo;

public class EventItems {

	private String title;
	private String event_date;
	private String paging;

	public String getTitle() {
		return title;
	}

	public String getEvent_date() {
		return event_date;
	}

	public String getPaging() {
		return paging;
	}
}
