/*
 * Reply to a post update, read only for its success flag, which is kept as a string.
 */
package com.belneza.embazaar.pojo;

public class PostItemPojo {

	private String success;

	public String getSuccess() {
		return success;
	}
}
