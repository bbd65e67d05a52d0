/*
 * Checks that each static call on MobileAgent reaches MobileAgent_ by reading back the event log
 * that MobileAgent_ appends to in SharedPreferences. Each test drives calls on one Robolectric
 * activity and then compares the whole log text, so the expected strings depend on the order of
 * the calls and on every line ending in a newline. The crash test replaces the JVM-wide default
 * uncaught-exception handler and puts the old one back in finally, so later tests keep the handler
 * they had before.
 */
package com.chinaMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The analytics shell as callers use it, through the analytics stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MobileAgentTest {
	/**
	 * A fully set-up activity whose class name, android.app.Activity, is what the onResume and
	 * onPause lines carry.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private String eventLog() {
		// Reads the same preferences file and key that MobileAgent_ writes; gives "" when nothing
		// has been recorded yet.
		return activity.getSharedPreferences(MobileAgent_.PREFERENCES, Context.MODE_PRIVATE).getString(MobileAgent_.EVENT_LOG, "");
	}

	@Test
	public void eachCallLandsInTheEventLogWithItsValues() throws Exception {
		MobileAgent.onResume(activity);
		MobileAgent.onEvent(activity, "start");
		MobileAgent.onEvent(activity, "end", "score");
		MobileAgent.onEventRT(activity, "buy", "gold");
		MobileAgent.listenUser(activity, "ada", MobileAgent.USER_STATUS_LOGIN);
		MobileAgent.joinDu(activity, "level", "45");
		// setAutoListenCrash takes no context, so its line reaches the log only because an earlier
		// call in this test gave MobileAgent_ a context to keep.
		MobileAgent.setAutoListenCrash(false);
		MobileAgent.onPause(activity);
		assertEquals("onResume android.app.Activity\nonEvent start\nonEvent end score\nonEventRT buy gold\nlistenUser ada login\n"
				+ "joinDu level 45\nsetAutoListenCrash false\nonPause android.app.Activity\n", eventLog());
	}

	@Test
	public void listenCrashRecordsAnUncaughtExceptionAndHandsItOn() throws Exception {
		Throwable[] handedOn = new Throwable[1];
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// This is the handler that listenCrash finds as the previous one, so it catches what is
		// handed on instead of letting the crash end the run.
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn[0] = error);
		try {
			MobileAgent.listenCrash(activity);
			RuntimeException crash = new RuntimeException("boom");
			// Calls the handler that listenCrash installed, as the runtime would for an uncaught
			// exception on this thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, handedOn[0]);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		// The crash line holds the Throwable's toString, which is the class name, a colon, then
		// the message.
		assertEquals("listenCrash\ncrash java.lang.RuntimeException: boom\n", eventLog());
	}

	@Test
	public void theFeedbackDialogRecordsTheTextSent() throws Exception {
		MobileAgent.openFeedbackDialog(activity);
		// The text field was given the id android.R.id.edit when the dialog was built, which is
		// how the test finds it here.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(android.R.id.edit)).setText("more levels");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// AlertDialog delivers a button click through a handler message, so the main looper must
		// run before the feedback line is written.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("openFeedbackDialog\nfeedback more levels\n", eventLog());
	}
}
