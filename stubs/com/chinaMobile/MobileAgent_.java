// Stand-in for the analytics SDK's implementation, which com.chinaMobile.MobileAgent reaches by reflection. It has
// no server: each call appends a line with its values to a local event log in the app's SharedPreferences.
package com.chinaMobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

public class MobileAgent_ {
	/** The SharedPreferences file and key of the event log, one line a call. */
	public static final String PREFERENCES = "MobileAgent_";
	public static final String EVENT_LOG = "events";
	private static Context lastContext;

	private static synchronized void record(Context context, String line) {
		lastContext = context.getApplicationContext();
		SharedPreferences preferences = lastContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		String log = preferences.getString(EVENT_LOG, "");
		preferences.edit().putString(EVENT_LOG, log + line + "\n").commit();
	}

	static void onResume(Context context) {
		record(context, "onResume " + context.getClass().getName());
	}

	static void onPause(Context context) {
		record(context, "onPause " + context.getClass().getName());
	}

	static void onEvent(Context context, String eventId) {
		record(context, "onEvent " + eventId);
	}

	static void onEvent(Context context, String eventId, String otherMsg) {
		record(context, "onEvent " + eventId + " " + otherMsg);
	}

	static void onEventRT(Context context, String eventId, String otherMsg) {
		record(context, "onEventRT " + eventId + " " + otherMsg);
	}

	static void listenUser(Context context, String userId, String type) {
		record(context, "listenUser " + userId + " " + type);
	}

	static void joinDu(Context context, String eventId, String value) {
		record(context, "joinDu " + eventId + " " + value);
	}

	/** Records an uncaught exception, then hands it to the handler that was there before. */
	static void listenCrash(final Context context) {
		record(context, "listenCrash");
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable error) {
				record(context, "crash " + error);
				if (previous != null) {
					previous.uncaughtException(thread, error);
				}
			}
		});
	}

	/** The flag reaches the event log once a call has named the app. */
	static void setAutoListenCrash(Boolean listen) {
		if (lastContext != null) {
			record(lastContext, "setAutoListenCrash " + listen);
		}
	}

	/** A plain dialog with one text field, whose text is recorded when sent. */
	static void openFeedbackDialog(final Context context) {
		record(context, "openFeedbackDialog");
		final EditText text = new EditText(context);
		text.setId(android.R.id.edit);
		new AlertDialog.Builder(context).setTitle("Feedback").setView(text)
				.setPositiveButton("Send", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						record(context, "feedback " + text.getText());
					}
				}).show();
	}
}
