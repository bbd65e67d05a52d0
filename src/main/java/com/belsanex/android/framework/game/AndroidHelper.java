package com.belsanex.android.framework.game;

/**
 * Settings that the game's Java side shares.
 */
public class AndroidHelper {
	/** The frame rate that the renderer holds to. */
	public static int mGameFps = 30;
}
