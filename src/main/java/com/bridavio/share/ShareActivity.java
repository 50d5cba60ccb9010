/*
 * Never shows a screen of its own: onCreate starts the chooser and finishes at once, leaving
 * nothing of its own behind.
 */
package com.bridavio.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bridavio.share.utils.Constant;

/*
 * Hands Constant.status and Constant.emailSubject to the system's share
 * chooser, so that SMS, e-mail and other apps can take them.
 */
public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, Constant.status);
		share.putExtra(Intent.EXTRA_SUBJECT, Constant.emailSubject);
		startActivity(Intent.createChooser(share, "Share"));
		// Finishing right after startActivity keeps the chooser, not this empty activity, on
		// screen.
		finish();
	}

}
