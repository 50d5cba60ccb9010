/*
 * Holds process-wide sharing values: a fixed app ID, plus status and email-subject strings that
 * other classes read and can overwrite at runtime.
 */
package com.bridavio.share.utils;

public class Constant {
	/**
	 * Please change me  from this class to
	 * update your own status each time you want to test.
	 */

	public static final String fID = "YOUR_FACEBOOK_APP_ID";
	public static String status = "Please change me  from Constant.java file to update your own status each time you want to test. Yes"; //Template message for text sharing
	
	public static String emailSubject="I am subject";

}
