import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.belsanex.android.framework.game.BaseGameActivity;
import com.belsanex.android.framework.game.view.MainGLSurfaceView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game's start: Android (Robolectric here) launches BaseGameActivity, and since Robolectric has
 * no GL thread that draws, this example plays that thread's part by calling the view's renderer.
 * Run with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	private MainGLSurfaceView view;

	/** Lets the main looper and the events queued for the GL thread run, then prints what the engine got. */
	private void step(String what) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		CountDownLatch latch = new CountDownLatch(1);
		view.queueEvent(latch::countDown);
		latch.await();
		System.out.println("== " + what);
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NativeGLAppView")) {
			System.out.println("   engine got: " + item.msg);
		}
		ShadowLog.clear();
	}

	@Test
	public void run() throws Exception {
		ActivityController<BaseGameActivity> controller = Robolectric.buildActivity(BaseGameActivity.class).setup();
		BaseGameActivity activity = controller.get();
		view = (MainGLSurfaceView) activity.getWindow().getDecorView().findFocus();
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
		step("launched BaseGameActivity: its GL view of " + view.getWidth() + " x " + view.getHeight() + " holds the focus");

		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
		renderer.onDrawFrame(null);
		step("GL thread: surface created, surface changed, frame drawn");

		int[] at = new int[2];
		view.getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f,
				at[1] + view.getHeight() / 4f, 0));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		renderer.onDrawFrame(null);
		step("touched the view at half its width and a quarter of its height, pressed D-pad left, drew a frame");

		controller.pause();
		step("paused");
		controller.resume();
		step("resumed");

		MainGLSurfaceView.openIMEKeyboard("Your name", "Player", 0, 0, 12);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(android.R.id.edit)).setText("Ada");
		dialog.findViewById(android.R.id.button1).performClick();
		renderer.onDrawFrame(null);
		step("opened the text dialog, typed \"Ada\", pressed OK, drew a frame; dialog showing = " + dialog.isShowing());

		MainGLSurfaceView.closeApp();
		System.out.println("== closeApp: activity finishing = " + activity.isFinishing());
	}
}
