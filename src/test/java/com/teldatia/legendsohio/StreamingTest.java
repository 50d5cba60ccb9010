/*
 * Each test serves 200000 zero bytes from an HTTP server on a free loopback port. It points
 * AllUrl.MainURL at that server, clicks stream, then checks the text, progress bars, players and
 * buttons. ShadowMediaPlayer records every player created and gives any source a 214000 ms
 * duration with no prepare delay, so playback starts at once.
 */
package com.teldatia.legendsohio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridavio.app1.utils.AllUrl;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/*
 * The stream and play buttons against media served on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamingTest {

	private static final int MEDIA_BYTES = 200000;

	private final String venueUrl = AllUrl.MainURL;
	private final List<MediaPlayer> players = new ArrayList<>();
	private HttpServer server;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private Button stream;
	private ImageButton play;

	@Before
	public void setUp() throws Exception {
		// Port 0 takes any free port; a path such as /missing.mp3 matches no context and gets the
		// server's 404, so openStream fails.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/venue.mp3", exchange -> {
			exchange.sendResponseHeaders(200, MEDIA_BYTES);
			exchange.getResponseBody().write(new byte[MEDIA_BYTES]);
			exchange.close();
		});
		server.start();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(214000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		stream = activity.findViewById(R.id.button_stream);
		play = activity.findViewById(R.id.button_play);
	}

	@After
	public void tearDown() {
		server.stop(0);
		// MainURL is static, so it is put back for the tests that follow.
		AllUrl.MainURL = venueUrl;
	}

	private void streamFrom(String path) throws InterruptedException {
		AllUrl.MainURL = "http://127.0.0.1:" + server.getAddress().getPort() + path;
		stream.performClick();
		assertFalse(stream.isEnabled());
		// Polls up to 1000 times at 10 ms each, idling the main looper so the download's posts
		// run; the stream button comes back on only with the download's final post.
		for (int i = 0; i < 1000 && !stream.isEnabled(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(stream.isEnabled());
	}

	private int image() {
		return shadowOf(play.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void streamShowsKbReadAndPlaysOnce() throws Exception {
		streamFrom("/venue.mp3");
		// 200000 bytes over 1000 give 200 Kb; secondary progress is 100 * 200 / 1717 = 11 in
		// integer math.
		assertEquals("200 Kb read", ((TextView) activity.findViewById(R.id.text_kb_streamed)).getText().toString());
		ProgressBar progress = activity.findViewById(R.id.progress_bar);
		assertEquals(100 * 200 / 1717, progress.getSecondaryProgress());
		// Both the threshold and the end of the download ask for playback, yet only one player is
		// made.
		assertEquals(1, players.size());
		assertTrue(players.get(0).isPlaying());
		assertTrue(play.isEnabled());
		assertEquals(R.drawable.pause, image());

		// Ten seconds of looper time run the one-second ticks: 100 * 10000 / 1000 / 214 = 4.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(100 * 10 / 214, progress.getProgress());
	}

	@Test
	public void playPausesAndPlaysAgain() throws Exception {
		streamFrom("/venue.mp3");
		play.performClick();
		assertFalse(players.get(0).isPlaying());
		assertEquals(R.drawable.play, image());
		play.performClick();
		assertTrue(players.get(0).isPlaying());
		assertEquals(R.drawable.pause, image());
	}

	@Test
	public void streamingAgainStopsTheOldPlayback() throws Exception {
		streamFrom("/venue.mp3");
		streamFrom("/venue.mp3");
		assertEquals(2, players.size());
		// The first player was released when the second stream began.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		assertTrue(players.get(1).isPlaying());
	}

	@Test
	public void exitStopsThePlayback() throws Exception {
		streamFrom("/venue.mp3");
		activity.finish();
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
	}

	@Test
	public void failedUrlShowsTheFailureAndEnablesStreamAgain() throws Exception {
		streamFrom("/missing.mp3");
		String shown = ((TextView) activity.findViewById(R.id.text_kb_streamed)).getText().toString();
		assertTrue(shown, shown.startsWith("Unable to stream"));
		// The download failed before any data arrived, so no player was made and play stays
		// disabled as startStreaming left it.
		assertTrue(players.isEmpty());
		assertFalse(play.isEnabled());
	}
}
