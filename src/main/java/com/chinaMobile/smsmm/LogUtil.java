package com.chinaMobile.smsmm;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log.
 */
public class LogUtil {
	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void info(String tag, String message) {
		Log.i(tag, message);
	}

	public static void warn(String tag, String message) {
		Log.w(tag, message);
	}

	public static void error(String tag, String message, Throwable e) {
		Log.e(tag, message, e);
	}
}
