/*
 * startStreaming creates the cache file and starts a thread that copies the URL into it. The
 * thread counts bytes under this object's monitor and posts progress to the main looper. Playback
 * starts at the first post at 96 Kb or more, or when an error-free download ends. The player reads
 * through a DownloadedMediaSource, which waits on that monitor until the byte it wants is written.
 * interrupt stops the copy, wakes waiting reads and releases the player.
 */
package com.bridavio.app1.utils;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldatia.legendsohio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;

/*
 * Downloads the media into the app's cache in a background thread and plays
 * it from there once a first buffer is in, on into the data that follows.
 */
public class StreamingMediaPlayer {

	private static final String LOG_TAG = "StreamingMediaPlayer";
	private static final int INITIAL_KB_BUFFER = 96;

	private final TextView textStreamed;
	private final ImageButton playButton;
	private final Button streamButton;
	private final ProgressBar progressBar;
	/**
	 * requestPlayback and every view change run only through this main-looper handler, so
	 * playbackRequested needs no lock.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final File downloadingMediaFile;
	private MediaPlayer mediaPlayer;
	private long mediaLengthInKb, mediaLengthInSeconds;
	/**
	 * Written by the download thread and read by readAt, both under this object's monitor, as is
	 * downloadDone.
	 */
	private long totalBytesRead;
	private boolean downloadDone, playbackRequested;
	/**
	 * Volatile because the copy loop and requestPlayback read it without the lock.
	 */
	private volatile boolean isInterrupted;

	public StreamingMediaPlayer(Context context, TextView textStreamed,
			ImageButton playButton, Button streamButton, ProgressBar progressBar) {
		this.textStreamed = textStreamed;
		this.playButton = playButton;
		this.streamButton = streamButton;
		this.progressBar = progressBar;
		this.downloadingMediaFile = new File(context.getCacheDir(), "downloadingMedia.dat");
	}

	public void startStreaming(final String mediaUrl, long mediaLengthInKb,
			long mediaLengthInSeconds) throws IOException {
		this.mediaLengthInKb = mediaLengthInKb;
		this.mediaLengthInSeconds = mediaLengthInSeconds;
		playButton.setEnabled(false);
		// Opened on the caller's thread, so a failure here throws from startStreaming, and the
		// file exists before any reader opens it.
		final FileOutputStream out = new FileOutputStream(downloadingMediaFile);
		new Thread(new Runnable() {
			public void run() {
				download(mediaUrl, out);
			}
		}).start();
	}

	private void download(String mediaUrl, FileOutputStream out) {
		String failure = null;
		try (FileOutputStream file = out; InputStream in = new URL(mediaUrl).openStream()) {
			byte[] buf = new byte[16384];
			int numRead;
			// Stops on a read of 0 or -1, or on interrupt, which is checked once per chunk of up
			// to 16384 bytes.
			while (!isInterrupted && (numRead = in.read(buf)) > 0) {
				file.write(buf, 0, numRead);
				synchronized (this) {
					totalBytesRead += numRead;
					notifyAll();
				}
				fireDataLoadUpdate(totalBytesRead / 1000);
			}
		} catch (IOException e) {
			Log.e(LOG_TAG, "Unable to stream " + mediaUrl, e);
			failure = "Unable to stream: " + e;
		}
		synchronized (this) {
			// Set after a failure too, so waiting reads return -1 rather than block.
			downloadDone = true;
			notifyAll();
		}
		final String message = failure;
		handler.post(new Runnable() {
			public void run() {
				if (message != null) {
					textStreamed.setText(message);
				} else {
					// A file under 96 Kb starts playing only here; otherwise playbackRequested
					// makes this call do nothing.
					requestPlayback();
				}
				streamButton.setEnabled(true);
			}
		});
	}

	private void fireDataLoadUpdate(final long kbRead) {
		handler.post(new Runnable() {
			public void run() {
				textStreamed.setText(kbRead + " Kb read");
				// Integer percent, e.g. 200 of 1717 Kb gives 11; mediaLengthInKb must be above 0.
				progressBar.setSecondaryProgress((int) (100 * kbRead / mediaLengthInKb));
				if (kbRead >= INITIAL_KB_BUFFER) {
					requestPlayback();
				}
			}
		});
	}

	// Starts the player once, from the file that the download still feeds.
	private void requestPlayback() {
		// Posts queued before interrupt still arrive here and stop on the flag.
		if (playbackRequested || isInterrupted) {
			return;
		}
		playbackRequested = true;
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(new DownloadedMediaSource());
			mediaPlayer.prepare();
			mediaPlayer.start();
			playButton.setImageResource(R.drawable.pause);
			playButton.setEnabled(true);
			startPlayProgressUpdater();
		} catch (IOException e) {
			Log.e(LOG_TAG, "Error initializing the MediaPlayer.", e);
			textStreamed.setText("Unable to play: " + e);
		}
	}

	private final Runnable progressUpdater = new Runnable() {
		public void run() {
			startPlayProgressUpdater();
		}
	};

	public void startPlayProgressUpdater() {
		// Milliseconds to percent: 10000 ms of a 214 s length gives 100 * 10000 / 1000 / 214 = 4;
		// mediaPlayer must already be set.
		progressBar.setProgress((int) (100L * mediaPlayer.getCurrentPosition() / 1000 / mediaLengthInSeconds));
		// Removing first keeps at most one tick pending, and the chain ends once the player stops
		// playing.
		handler.removeCallbacks(progressUpdater);
		if (mediaPlayer.isPlaying()) {
			handler.postDelayed(progressUpdater, 1000);
		}
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public void interrupt() {
		synchronized (this) {
			isInterrupted = true;
			notifyAll();
		}
		handler.removeCallbacks(progressUpdater);
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	/*
	 * Reads the downloaded file, waiting for data that is still on its way.
	 */
	private class DownloadedMediaSource extends MediaDataSource {

		private RandomAccessFile file;

		@Override
		public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
			long available;
			synchronized (StreamingMediaPlayer.this) {
				// Waits while the byte at position is unwritten and the download is still running.
				while (position >= totalBytesRead && !downloadDone && !isInterrupted) {
					try {
						StreamingMediaPlayer.this.wait();
					} catch (InterruptedException e) {
						return -1;
					}
				}
				available = totalBytesRead - position;
			}
			// Once the download has ended, having no bytes at or past position reads as end of
			// stream.
			if (available <= 0) {
				return -1;
			}
			if (file == null) {
				file = new RandomAccessFile(downloadingMediaFile, "r");
			}
			file.seek(position);
			return file.read(buffer, offset, (int) Math.min(size, available));
		}

		@Override
		public long getSize() {
			// -1 reports an unknown size to MediaPlayer, since the file is still growing.
			return -1;
		}

		@Override
		public void close() throws IOException {
			if (file != null) {
				file.close();
			}
		}
	}
}
