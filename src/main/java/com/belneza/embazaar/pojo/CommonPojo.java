/*
 * Reply of calls that report only an outcome: the success flag, kept as a string, and a message.
 */
package com.belneza.embazaar.pojo;

public class CommonPojo {

	private String success;
	private String msg;

	public String getSuccess() {
		return success;
	}

	public String getMsg() {
		return msg;
	}
}
