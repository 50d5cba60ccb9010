/*
 * Runs MainActivity through create, start, resume and visible under Robolectric. It then prints
 * the web view's last loaded URL, the whole view tree under the content frame, and the newest
 * dialog if one is still showing.
 */
package com.teldatia.legendsohio;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/*
 * Starts MainActivity in its host, Robolectric, and prints what its screen
 * shows: `mvn -q test -Dtest=Launcher`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class)
				.create().start().resume().visible().get();
		WebView web = activity.findViewById(R.id.webView);
		System.out.println("web view loads: " + shadowOf(web).getLastLoadedUrl());
		print(activity.findViewById(android.R.id.content), "");
		// Null when no dialog was ever shown; isShowing filters out one already dismissed.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		}
	}

	/**
	 * Depth-first dump, indented two more spaces per level: each line has the view's class, its
	 * resource name if it has an id, quoted text for a TextView, and flags for disabled or not
	 * visible.
	 */
	private static void print(View view, String indent) {
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		System.out.println(indent + view.getClass().getSimpleName() + id + text
				+ (view.isEnabled() ? " enabled" : " disabled")
				+ (view.getVisibility() == View.VISIBLE ? "" : " hidden"));
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
