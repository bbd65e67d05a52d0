// Stand-in for the native game engine that MainGLSurfaceView drives. It draws nothing: it logs each call with its
// values through android.util.Log (tag NativeGLAppView) and reports a logical size of 960 x 640.
package com.belsanex.android.framework.game.view;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class NativeGLAppView {
	private static final String TAG = "NativeGLAppView";

	public void init(Context context, MainGLSurfaceView view) {
		Log.i(TAG, "init");
	}

	public void destroy(Context context, MainGLSurfaceView view) {
		Log.i(TAG, "destroy");
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Log.i(TAG, "onSurfaceCreated");
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Log.i(TAG, "onSurfaceChanged " + width + " " + height);
	}

	public void getRequiredLogicalSize(float[] size, int count) {
		size[0] = 960;
		size[1] = 640;
	}

	public void onDrawFrame(GL10 gl) {
		Log.i(TAG, "onDrawFrame");
	}

	public void onTouchEvent(int pointerCount, int[] actionTypes, float[] xs, float[] ys, int[] pointerIds, double time) {
		Log.i(TAG, "onTouchEvent " + pointerCount + " " + Arrays.toString(Arrays.copyOf(actionTypes, pointerCount)) + " "
				+ Arrays.toString(Arrays.copyOf(xs, pointerCount)) + " " + Arrays.toString(Arrays.copyOf(ys, pointerCount)) + " "
				+ Arrays.toString(Arrays.copyOf(pointerIds, pointerCount)));
	}

	public void onKeyDown(int keyCode) {
		Log.i(TAG, "onKeyDown " + keyCode);
	}

	public void onKeyUp(int keyCode) {
		Log.i(TAG, "onKeyUp " + keyCode);
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void editTextContent(String text) {
		Log.i(TAG, "editTextContent " + text);
	}
}
