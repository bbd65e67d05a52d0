/*
 * Bridges Android view, input and lifecycle events to a NativeGLAppView on the GL thread. Touch
 * and key events arrive on the UI thread, are turned into TouchEvent or SFKeyEvent objects and
 * queued under the view's monitor. Each onDrawFrame drains both queues into the native handler
 * before drawing. start() must be called to install the renderer, whose onSurfaceCreated
 * initialises the native side once. The static mainView lets static calls such as closeApp and
 * openIMEKeyboard reach the last constructed view.
 */
package com.belsanex.android.framework.game.view;

import android.content.Context;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belsanex.android.framework.game.AndroidAudioHelper;
import com.belsanex.android.framework.game.AndroidHelper;
import com.belsanex.android.framework.game.BaseGameActivity;
import com.belsanex.android.framework.game.EditBoxDialog;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MainGLSurfaceView extends GLSurfaceView {
	/**
	 * Sizes every TouchEvent array; convert fills one slot per pointer reported by the
	 * MotionEvent.
	 */
	private static final int MAX_POINTS = 10;
	/**
	 * Set in initView, so closeApp and openIMEKeyboard need a view to have been constructed first.
	 */
	private static MainGLSurfaceView mainView;
	/**
	 * Snapshot of one MotionEvent; arrays are indexed by pointer index, and slots past
	 * mPointerCount keep pointer id -1.
	 */
	public static class TouchEvent {
		static final int POINT_DOWN = 0;
		final static int POINT_UP = 1;
		final static int POINT_CANCEL = 3;
		final static int POINT_MOVE = 2;
		int mPointerCount;
		int[] mActionType = new int[MAX_POINTS];
		float[] mEventX = new float[MAX_POINTS];
		float[] mEventY = new float[MAX_POINTS];
		int[] mPointerId = new int[MAX_POINTS];
		/**
		 * Seconds since the epoch as a double, set in convert.
		 */
		double mTime = 0.0d;

		TouchEvent() {
			for (int i = 0; i < MAX_POINTS; i++) {
				mPointerId[i] = -1;
			}
		}
	}

	public static class SFKeyEvent {
		final static int KEY_DOWN = 0;
		final static int KEY_UP = 1;
		int mActionType;

		int mKeyCode;

		SFKeyEvent(int actionType, int keyCode) {
			mActionType = actionType;
			mKeyCode = keyCode;
		}
	}

	private NativeGLAppView mNativeHandler;
	private GLSurfaceView.Renderer mRenderer;
	private BaseGameActivity mActivity;
	/**
	 * Logical width at index 0 and height at index 1, filled by the native handler when the
	 * surface is created or resized; until then convertX and convertY return 0.
	 */
	private float[] mRequiredLogicalSize = new float[2];
	private boolean mIsPaused;
	private boolean mIsInited;
	private boolean mIsShowEdit;
	
	/**
	 * Filled on the UI thread and drained on the GL thread, so every access holds the view's
	 * monitor.
	 */
	private List<TouchEvent> mTouchEvents = new LinkedList<TouchEvent>();
	
	private List<SFKeyEvent> mKeyEvents = new LinkedList<SFKeyEvent>();

	public MainGLSurfaceView(BaseGameActivity activity) {
		super(activity);
		initView(activity);
	}

	public static void closeApp() {
		mainView.mActivity.finish();
	}

	/**
	 * Example: a second finger going down gives ACTION_POINTER_DOWN with getActionIndex 1, so slot
	 * 1 gets POINT_DOWN and slot 0 gets POINT_MOVE.
	 */
	private TouchEvent convert(MotionEvent event, int defaultActionType) {
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.mPointerCount = event.getPointerCount();
		touchEvent.mTime = System.currentTimeMillis() / 1000d;
		for (int i = 0; i < touchEvent.mPointerCount; i++) {
			touchEvent.mActionType[i] = (i == event.getActionIndex()) ? defaultActionType : TouchEvent.POINT_MOVE;
			touchEvent.mEventX[i] = convertX(event.getX(i));
			touchEvent.mEventY[i] = convertY(event.getY(i));
			touchEvent.mPointerId[i] = event.getPointerId(i);
		}
		return touchEvent;
	}

	private void initView(final BaseGameActivity activity) {
		mNativeHandler = new NativeGLAppView();
		// GLES 2 context with 8-bit RGBA, a 24-bit depth buffer and an 8-bit stencil buffer.
		this.setEGLContextClientVersion(2);
		this.setEGLConfigChooser(8, 8, 8, 8, 24, 8);
		try {

			// Looked up by reflection; if the lookup or call fails, the stack trace is printed and
			// construction continues.
			Method preserveContextMethod = getClass().getMethod("setPreserveEGLContextOnPause", new Class[] { Boolean.TYPE });
			preserveContextMethod.setAccessible(true);
			preserveContextMethod.invoke(this, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
		this.mActivity = activity;
		
		mainView = this;
	}

	/**
	 * mIsShowEdit allows only one dialog at a time until editModeExit clears it; post runs the
	 * dialog creation on the UI thread.
	 */
	public static void openIMEKeyboard(String title, String contentText, int editBoxInputFlag, int editBoxInputMode, int maxLen) {
		if(!mainView.mIsShowEdit) {
			mainView.mIsShowEdit = true;
			mainView.post( new Runnable() {
				public void run() {
					new EditBoxDialog(mainView, title, contentText, editBoxInputMode, maxLen).show();
				}
			});
		}
	}
	
	/**
	 * Scales view pixels to logical units; for example, logical width 960, view width 1920 and x
	 * 480 give 240.
	 */
	float convertX(float x) {
		return mRequiredLogicalSize[0] * x / getWidth();
	}

	float convertY(float y) {
		return mRequiredLogicalSize[1] * y / getHeight();
	}

	public void editModeExit() {
		mainView.mIsShowEdit = false;
	}
	
	/**
	 * Queued so the native destroy runs on the GL thread after earlier queued work; afterwards the
	 * input handlers see a null handler and pass input on.
	 */
	public void onDestroy() {
		queueEvent(new Runnable() {
			public void run() {
				if (mNativeHandler != null)
					mNativeHandler.destroy(mActivity, MainGLSurfaceView.this);
				mNativeHandler = null;
				mIsInited = false;
			}
		});
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean result = false;
		if (mNativeHandler == null) {
			return result;
		}
		switch(keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			// These keys are consumed even while paused or before init, but in those cases they
			// are dropped rather than queued.
			result = true;
			if (mIsPaused) {
				break;
			}
			if (!mIsInited) {
				break;
			}
			synchronized (this) {
				mKeyEvents.add(new SFKeyEvent(SFKeyEvent.KEY_DOWN,keyCode));
			}
			break;
		// Volume keys change the music stream with the system UI and are never forwarded to the
		// native side.
		case KeyEvent.KEYCODE_VOLUME_UP: {
			AudioManager audio = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			result = true;
			break;
		}
		case KeyEvent.KEYCODE_VOLUME_DOWN: {
			AudioManager audio = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			result = true;
			break;
		}
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		// Game keys report true even when dropped; other keys take the superclass result.
		boolean result = true;
		if (mNativeHandler == null) {
			return false;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
			if (mIsPaused) {
				break;
			}
			if (!mIsInited) {
				break;
			}
			synchronized(this) {
				mKeyEvents.add(new SFKeyEvent(SFKeyEvent.KEY_UP, keyCode));
			}
			break;
		}
		default:
			result = super.onKeyUp(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	public void onPause() {
		// Native pause is queued onto the GL thread, while music is paused and the queues cleared
		// on the calling thread.
		queueEvent(new Runnable() {
			public void run() {
				if (mNativeHandler != null)
					mNativeHandler.onPause();
			}
		});
		this.setRenderMode(RENDERMODE_WHEN_DIRTY);
		AndroidAudioHelper.pauseBackgroundMusic();
		super.onPause();
		// Setting mIsPaused makes the input handlers drop new events, and clearing the queues
		// stops stale input reaching the native side after resume.
		mIsPaused = true;
		synchronized (this) {
			mTouchEvents.clear();
			mKeyEvents.clear();
		}
	}

	@Override
	public void onResume() {
		this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		super.onResume();
		// The resume runs only after an earlier pause and once init has run; mIsPaused is cleared
		// here on the GL thread, so input stays dropped until this runs.
		queueEvent(new Runnable() {
			public void run() {
				if (!mIsPaused) {
					return;
				}
				if (!mIsInited) {
					return;
				}
				if (mNativeHandler != null) {
					mIsPaused = false;
					mNativeHandler.onResume();
				}
			}
		});
		AndroidAudioHelper.resumeBackgroundMusic();

	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (mNativeHandler == null) {

			return false;
		}
		TouchEvent touchEvent = null;
		// Other masked actions produce no TouchEvent but are still reported as handled.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			touchEvent = convert(event, TouchEvent.POINT_DOWN);
			break;
		case MotionEvent.ACTION_MOVE:
			touchEvent = convert(event, TouchEvent.POINT_MOVE);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			touchEvent = convert(event, TouchEvent.POINT_UP);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			touchEvent = convert(event, TouchEvent.POINT_CANCEL);
			break;
		}
		if (touchEvent != null) {
			if (mIsPaused) {
				return true;
			}
			if (!mIsInited) {
				return true;
			}
			synchronized (this) {
				mTouchEvents.add(touchEvent);
			}
		}
		return true;
	}

	/**
	 * Time at which the previous frame's wait ended; it is read and written only on the GL thread.
	 */
	private long mLastTime;
	
	/**
	 * setRenderer starts the GL thread, so this is called once, before the surface needs drawing.
	 */
	public void start() {
		mRenderer = new Renderer() {
			public void onDrawFrame(GL10 gl) {
				long timeElapsed = System.currentTimeMillis() - mLastTime;
				// Clamped so a clock that steps backwards cannot make the wait exceed one frame.
				if (timeElapsed < 0) {
					timeElapsed = 0;
				}
				// Integer frame budget, so mGameFps must be positive; with 30 fps the budget is 33
				// ms, and 10 ms elapsed gives a 23 ms sleep.
				long timeWait = Math.max(0, 1000 / AndroidHelper.mGameFps - timeElapsed);
				if (timeWait > 0) {
					try {
						Thread.sleep(timeWait);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				mLastTime = System.currentTimeMillis();
				if (mNativeHandler != null) {
					synchronized (MainGLSurfaceView.this) {
						// The count is taken once under the lock, and the UI thread cannot add
						// events while the lock is held.
						for (int i = mTouchEvents.size(); i > 0; i--) {
							TouchEvent event = mTouchEvents.remove(0);
							mNativeHandler.onTouchEvent(event.mPointerCount, event.mActionType, event.mEventX, event.mEventY,
									event.mPointerId, event.mTime);
						}
						for (int i = mKeyEvents.size(); i > 0; i--) {
							SFKeyEvent event = mKeyEvents.remove(0);
							switch(event.mActionType) {
							case SFKeyEvent.KEY_DOWN:
								mNativeHandler.onKeyDown(event.mKeyCode);
								break;
							case SFKeyEvent.KEY_UP:
								mNativeHandler.onKeyUp(event.mKeyCode);
								break;
							}
						}
					}
					// Drawing happens outside the lock so the UI thread is not blocked while a
					// frame renders.
					mNativeHandler.onDrawFrame(gl);
				}
			}

			public void onSurfaceChanged(GL10 gl, int width, int height) {
				if (mNativeHandler != null) {
					mNativeHandler.onSurfaceChanged(gl, width, height);
					// The logical size is read again after every resize, because convertX and
					// convertY depend on it.
					mNativeHandler.getRequiredLogicalSize(mRequiredLogicalSize, 2);
				}
			}

			public void onSurfaceCreated(GL10 gl, EGLConfig config) {

				Log.e("java", "onSurfaceCreated");
				if (mNativeHandler != null) {
					// mIsInited stays true across recreated surfaces, so init runs once while
					// onSurfaceCreated runs for each new context.
					if (!mIsInited) {
						mNativeHandler.init(mActivity, MainGLSurfaceView.this);
						mIsInited = true;
					}
					mNativeHandler.onSurfaceCreated(gl, config);
					mNativeHandler.getRequiredLogicalSize(mRequiredLogicalSize, 2);
				}
			}
		};
		this.setRenderer(mRenderer);
	}
	public void updateEditTextResult(final String text) {
		// Queued so the native side receives the text on the GL thread.
		queueEvent(new Runnable() {
			public void run() {
				mNativeHandler.editTextContent(text);
			}
		});
	}
}
