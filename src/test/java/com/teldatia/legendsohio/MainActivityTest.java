/*
 * Robolectric tests of MainActivity: each test calls start to build the activity through the full
 * setup lifecycle. It then drives the web view client, buttons, seek bar and back key, and checks
 * the intents, dialogs, toasts and view states that result. The helpers share the activity field,
 * so start must run before button or web.
 */
package com.teldatia.legendsohio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SeekBar;

import com.bridavio.app1.utils.AllUrl;
import com.bridavio.share.ShareActivity;
import com.bridavio.share.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	private MainActivity start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return activity;
	}

	/**
	 * Returns the first view under the decor that matches the text; a text with no match throws
	 * from get(0).
	 */
	private View button(String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	private WebView web() {
		return activity.findViewById(R.id.webView);
	}

	/**
	 * Checks that the most recent dialog is showing with exactly this title and message.
	 */
	private void assertAlert(String title, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void startWithNetworkLoadsTheVenuePage() {
		start();
		assertEquals(AllUrl.MainURL, shadowOf(web()).getLastLoadedUrl());
		// Right after start, the loading spinner shows and home is disabled, before any page has
		// finished.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.helloprogress_bar).getVisibility());
		assertFalse(activity.findViewById(R.id.homeId).isEnabled());
	}

	@Test
	public void startWithoutNetworkShowsNoInternet() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Set before start, so the activity finds no active network when it is created.
		shadowOf(cm).setActiveNetworkInfo(null);
		start();
		assertAlert("Error", "No Internet");
	}

	@Test
	public void finishedPageHidesSpinnerAndEnablesHomeOnlyWithHistory() {
		start();
		ShadowWebView web = shadowOf(web());
		WebViewClient client = web.getWebViewClient();
		// Two history entries let the web view go back, which is when home is expected to be on;
		// after goBack the view sits on the first entry with nothing behind it, and home turns off
		// again.
		web.pushEntryToHistory("http://venue.example/");
		web.pushEntryToHistory("http://venue.example/menu");
		client.onPageFinished(web(), "http://venue.example/menu");
		assertEquals(View.GONE, activity.findViewById(R.id.helloprogress_bar).getVisibility());
		assertTrue(activity.findViewById(R.id.homeId).isEnabled());

		web().goBack();
		client.onPageFinished(web(), "http://venue.example/");
		assertFalse(activity.findViewById(R.id.homeId).isEnabled());
	}

	@Test
	public void homeReloadsTheVenuePage() {
		start();
		shadowOf(web()).getWebViewClient().onPageFinished(web(), AllUrl.MainURL);
		activity.findViewById(R.id.homeId).performClick();
		assertEquals("Home", ShadowToast.getTextOfLatestToast());
		// Home loads the venue page again, so the last loaded URL is that page.
		assertEquals(AllUrl.MainURL, shadowOf(web()).getLastLoadedUrl());
	}

	@Test
	public void tappedLinkOpensInAnOutsideViewer() {
		start();
		String link = "http://venue.example/events";
		// True means the web view does not navigate by itself: the link leaves as an ACTION_VIEW
		// intent, and the last loaded URL stays the venue page.
		assertTrue(shadowOf(web()).getWebViewClient().shouldOverrideUrlLoading(web(), link));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(link, intent.getDataString());
		assertEquals(AllUrl.MainURL, shadowOf(web()).getLastLoadedUrl());
	}

	@Test
	public void volumeBarSetsTheMusicStreamVolume() {
		start();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Expects progress 20 to map to a fifth of the maximum, truncated: with a maximum of 15,
		// (int) (15 * 0.2f) is 3.
		int expected = (int) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.2f);
		((SeekBar) activity.findViewById(R.id.seekbar_volume)).setProgress(20);
		assertEquals(expected, MainActivity.volume);
		assertEquals(expected, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	/**
	 * The first click records the started intent. The second click comes after
	 * checkActivities(true), which makes the start throw ActivityNotFoundException because no
	 * activity resolves the intent, and the activity must answer with an error dialog.
	 */
	private void assertStartsOrSaysSomethingWentWrong(String button, String action, String data) {
		start();
		button(button).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		assertEquals(data, intent.getDataString());

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		button(button).performClick();
		assertAlert("Error", "Something went wrong!");
	}

	@Test
	public void callDialsTheVenueOrSaysSomethingWentWrong() {
		assertStartsOrSaysSomethingWentWrong("Call", Intent.ACTION_CALL, "tel:555-555-0100");
	}

	@Test
	public void websiteOpensTheVenueSiteOrSaysSomethingWentWrong() {
		assertStartsOrSaysSomethingWentWrong("Website", Intent.ACTION_VIEW, "http://venue.example");
	}

	@Test
	public void backAsksBeforeExiting() {
		start();
		// Back opens a confirmation whose positive button is labelled No, so positive must keep
		// the activity and negative must finish it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit the app?", shadowOf(dialog).getMessage().toString());
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the click posted before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareHandsTheShareTextToTheChooser() {
		start();
		// Two hops: the activity starts ShareActivity explicitly; ShareActivity, built from that
		// intent, starts a chooser that wraps ACTION_SEND in EXTRA_INTENT, then finishes itself.
		button("Share").performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());

		ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		Intent chooser = shadowOf(shareActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Constant.status, send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(Constant.status.startsWith("Check out the Sample Venue App"));
		assertEquals(Constant.emailSubject, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(shareActivity.isFinishing());
	}
}
