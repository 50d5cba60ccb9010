/*
 * Runs one screen that shows a web page, streams audio with play/pause and a volume slider, and
 * offers call, share and browse actions. onCreate checks connectivity first. Only when the device
 * is online does it wire the home button, load the WebView, hook up the stream and play buttons
 * and set up the volume bar; otherwise those fields stay null. The stream button creates a
 * StreamingMediaPlayer that the play button and onDestroy later use. Link clicks inside the page
 * go to openWeb, and the back key goes through an exit confirmation dialog.
 */
package com.teldatia.legendsohio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bridavio.app1.utils.AllUrl;
import com.bridavio.app1.utils.StreamingMediaPlayer;
import com.bridavio.app1.utils.VolumeControl;
import com.bridavio.share.ShareActivity;
import com.bridavio.share.utils.AlertMessage;
import com.bridavio.share.utils.Constant;
import com.bridavio.share.utils.SharedPreferencesHelper;

import java.io.IOException;

public class MainActivity extends Activity {

	private boolean isPlaying;
	private StreamingMediaPlayer audioStreamer;
	private Context context;
	private SeekBar seekbarVolume;
	/**
	 * Slider position as a fraction from 0 to 1; starts at half.
	 */
	private float mVolumeRate = 0.5f;
	private int currentMaxVolume = 0;
	public static int volume = 7;
	public static int duration;
	public static int current = 0;
	private ImageButton playButton;
	private Button streamButton;
	private TextView textStreamed;
	private ImageView home;

	WebView web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		context = this;
		// When offline, only the alert is shown and none of the views below get listeners.
		if (!SharedPreferencesHelper.isOnline(context)) {
			AlertMessage.showMessage(context, "Error", "No Internet");
		} else {
			VolumeControl.initVolumeControl(context);

			home = findViewById(R.id.homeId);
			// Stays disabled until the web client's onPageFinished enables it based on history.
			home.setEnabled(false);

			home.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Toast.makeText(context, "Home", Toast.LENGTH_SHORT).show();
					web.loadUrl(AllUrl.MainURL);
				}
			});
			initAndLoadWebView();
			initControls();
			controlVolumeBar();
		}
	}

	private void startStreamingAudio() {
		try {

			ProgressBar progress = findViewById(R.id.progress_bar);
			// Interrupts any earlier streamer before the reference is overwritten, so the old one
			// is signalled before it is lost.
			if (audioStreamer != null) {
				audioStreamer.interrupt();
			}
			String url = AllUrl.MainURL;
			audioStreamer = new StreamingMediaPlayer(this, textStreamed,
					playButton, streamButton, progress);
			audioStreamer.startStreaming(url, 1717, 214);

			// Disabled only after a successful start, so the button cannot start the same stream
			// twice; after an IOException it stays enabled.
			streamButton.setEnabled(false);

		} catch (IOException e) {
			Log.e(getClass().getName(), "Error starting to stream audio.", e);
			textStreamed.setText("Unable to stream: " + e);
		}

	}

	/*
	 * change volume while register on OnSeekBarChangeListener
	 */
	private void controlVolumeBar() {

		seekbarVolume = findViewById(R.id.seekbar_volume);
		seekbarVolume.setMax(100);
		seekbarVolume.setProgress((int) (mVolumeRate * 100));
		seekbarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Maps 0–100 to a rate: progress 50 with a maximum of 15 gives (int)(15 × 0.5) =
				// 7, which becomes the new volume.
				mVolumeRate = (float) progress / 100;
				try {
					currentMaxVolume = (int) (VolumeControl.getMaxVolume() * mVolumeRate);
					volume = currentMaxVolume;
					VolumeControl.setVolume(volume);
				} catch (NullPointerException n) {
					Log.w("oops  ", "null");
				}

				Log.w("progress is  ", "" + progress);
			}
		});

	}

	private void initControls() {

		textStreamed = findViewById(R.id.text_kb_streamed);
		streamButton = findViewById(R.id.button_stream);
		streamButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startStreamingAudio();
			}
		});
		playButton = findViewById(R.id.button_play);
		// Starts disabled and is passed to each new StreamingMediaPlayer along with the other
		// controls.
		playButton.setEnabled(false);
		playButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The player's actual state, not isPlaying, decides between pause and resume;
				// resuming also restarts the progress updater.
				if (audioStreamer.getMediaPlayer().isPlaying()) {
					audioStreamer.getMediaPlayer().pause();
					playButton.setImageResource(R.drawable.play);
				} else {
					audioStreamer.getMediaPlayer().start();
					audioStreamer.startPlayProgressUpdater();
					playButton.setImageResource(R.drawable.pause);
				}
				isPlaying = !isPlaying;
			}
		});
	}

	private void initAndLoadWebView() {
		showProgress(true);
		web = findViewById(R.id.webView);
		web.setBackgroundColor(Color.parseColor("#000000"));
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		web.getSettings().setPluginsEnabled(false);
		web.getSettings().setSupportMultipleWindows(false);
		web.getSettings().setSupportZoom(true);
		web.setVerticalScrollBarEnabled(false);
		web.setHorizontalScrollBarEnabled(false);
		web.loadUrl(AllUrl.MainURL);
		web.setWebViewClient(new MyWebViewClient());
	}

	/*
	 * Inner class for the controlling of webview; clicked links open in an
	 * external viewer.
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d("web status", "onPageStarted");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.d("web status", "onPageFinished");
			showProgress(false);
			// Injects a script that calls window.HTMLOUT.showHTML with the page's html inner
			// markup wrapped in head tags.
			web.loadUrl("javascript:window.HTMLOUT.showHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			// Home is enabled only when the WebView has history to go back to.
			home.setEnabled(web.canGoBack());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d("clicked data is ", url);
			openWeb(url);
			// Returning true stops the WebView from loading the link itself, so every clicked link
			// is handed to openWeb instead.
			return true;
		}

	}

	private void showProgress(boolean shouldShow) {
		ProgressBar pBar = findViewById(R.id.helloprogress_bar);
		if (shouldShow) {
			pBar.setVisibility(View.VISIBLE);
		} else {
			pBar.setVisibility(View.GONE);
		}
	}

	public void callBtnAction(View v) {
		callTheNumber();

	}

	public void shareButtonAction(View v) {

		// Overwrites the shared static status before launching the share screen; the new text
		// stays in place for the rest of the process.
		Constant.status = "Check out the Sample Venue App, http://apps.example/market/install.php?appid=140";
		Intent intent = new Intent(MainActivity.this, ShareActivity.class);
		// CLEAR_TOP reuses an existing ShareActivity in the task by finishing the activities above
		// it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void globeButtonAction(View v) {
		openWeb("http://venue.example");
	}

	/**
	 * Any parse or launch failure, such as no app handling the URL, ends in a generic error alert
	 * instead of a crash.
	 */
	public void openWeb(String url) {
		try {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} catch (Exception e) {
			AlertMessage.showMessage(context, "Error", "Something went wrong!");
		}
	}

	/**
	 * ACTION_CALL places the call directly; a failure such as a missing call permission is caught
	 * and shown as an alert.
	 */
	public void callTheNumber() {
		try {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:555-555-0100"));
			startActivity(intent);
		} catch (Exception e) {
			AlertMessage.showMessage(context, "Error", "Something went wrong!");
		}

	}

	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {

		case 1:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			AlertDialog alertDialog = builder.create();
			alertDialog.setMessage("Are you sure you want to exit the app?");
			// The positive button is labelled No and only dismisses; the negative one, labelled
			// Yes, finishes the activity.
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try {
								MainActivity.this.finish();
							} catch (NullPointerException n) {
								Log.w("i am ghost ", " yes i am ");
							}
						}
					});
			dialog = alertDialog;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		// Stops the streamer before teardown; it is null if stream was never pressed or the device
		// was offline.
		if (audioStreamer != null) {
			audioStreamer.interrupt();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		// Back is consumed to show the exit dialog instead of closing directly; other keys return
		// false as unhandled.
		case KeyEvent.KEYCODE_BACK:
			showDialog(1);
			break;
		default:
			result = false;
		}
		return result;
	}

}
