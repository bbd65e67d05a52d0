package com.belsanex.android.framework.game;

import android.media.MediaPlayer;

/**
 * The game's background music player, paused and resumed with the game.
 */
public class AndroidAudioHelper {
	static MediaPlayer mBackgroundMusic;
	private static boolean mIsPaused;

	public static void pauseBackgroundMusic() {
		if (mBackgroundMusic != null && mBackgroundMusic.isPlaying()) {
			mBackgroundMusic.pause();
			mIsPaused = true;
		}
	}

	public static void resumeBackgroundMusic() {
		if (mBackgroundMusic != null && mIsPaused) {
			mBackgroundMusic.start();
			mIsPaused = false;
		}
	}
}
