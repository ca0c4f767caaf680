/*
 * Reply to a heartbeat feed request: a success flag kept as a string, and the posts under the key
 * hb_data.
 */
package com.belneza.embazaar.pojo;

import java.util.List;

public class HeartBeatPojo {

	private String success;
	private List<HeartBeatData> hb_data;

	public String getSuccess() {
		return success;
	}

	public List<HeartBeatData> getHb_data() {
		return hb_data;
	}
}
