/*
 * Reply to a locations request: a success flag kept as a string, and the list of nearby places.
 */
package com.belneza.embazaar.pojo;

import java.util.List;

public class LocationsPojo {

	private String success;
	private List<LocationData> locations;

	public String getSuccess() {
		return success;
	}

	public List<LocationData> getLocations() {
		return locations;
	}
}
