/*
 * Reply to a next-page events request: a success flag kept as a string, and the events of that
 * page.
 */
package com.belneza.embazaar.pojo;

import java.util.List;

public class EventsPagingPojo {

	private String success;
	private List<EventItems> events;

	public String getSuccess() {
		return success;
	}

	public List<EventItems> getEvents() {
		return events;
	}
}
