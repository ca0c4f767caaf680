/*
 * One nearby place from the locations reply; only its name is read.
 */
package com.belneza.embazaar.pojo;

public class LocationData {

	private String name;

	public String getName() {
		return name;
	}
}
