/*
 * One static, reassignable URL read by every caller; tests set it and put it back afterwards.
 */
package com.bridavio.app1.utils;

public class AllUrl {
	/**
	 * The venue's page: shown in the web view and streamed by the stream
	 * button. Not final, so that it can point at another server.
	 */
	public static String MainURL = "http://venue.example/";

}
