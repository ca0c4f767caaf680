/*
 * Reply to an events refresh, and also the form PrefsManager caches as JSON. It holds a success
 * flag kept as a string and an EventsData with two lists: the featured events and all events.
 */
package com.belneza.embazaar.pojo;

import java.util.List;

public class EventsPojo {

	private String success;
	private EventsData eventsData;

	public String getSuccess() {
		return success;
	}

	public EventsData getEventsData() {
		return eventsData;
	}

	public static class EventsData {

		private List<EventItems> featured;
		private List<EventItems> all;

		public List<EventItems> getFeatured() {
			return featured;
		}

		public List<EventItems> getAll() {
			return all;
		}
	}
}
