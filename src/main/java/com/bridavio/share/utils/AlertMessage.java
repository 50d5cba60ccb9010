/*
 * Shows a titled message dialog whose OK button has no listener, so it only closes the dialog.
 */
package com.bridavio.share.utils;

import android.app.AlertDialog;
import android.content.Context;

public class AlertMessage {

	public static void showMessage(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}

}
