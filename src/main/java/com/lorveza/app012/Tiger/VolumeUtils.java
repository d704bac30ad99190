/*
 * Returns the music stream's current volume as AudioManager's step index, not a percentage, for a
 * given context.
 */
package com.lorveza.app012.Tiger;

import android.content.Context;
import android.media.AudioManager;

public final class VolumeUtils {
	public static int getVolume(Context context) {
		AudioManager audio = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
}
