/*
 * Static wrappers over AudioManager's music stream that share one manager, which initVolumeControl
 * must set before the other calls.
 */
package com.bridavio.app1.utils;

import android.content.Context;
import android.media.AudioManager;

/*
 * Volume of the music stream, through the AudioManager.
 */
public class VolumeControl {

	private static AudioManager audioManager;

	public static void initVolumeControl(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public static int getMaxVolume() {
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public static void setVolume(int volume) {
		// Flags 0 means no volume panel or sound; volume runs from 0 to getMaxVolume.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

}
