package com.belsanex.android.framework.game;

import android.app.Activity;
import android.os.Bundle;

import com.belsanex.android.framework.game.view.MainGLSurfaceView;

/**
 * The launcher activity: it shows the game's GL view, which holds the key focus, and hands its
 * lifecycle to the view.
 */
public class BaseGameActivity extends Activity {
	private MainGLSurfaceView mGLView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGLView = new MainGLSurfaceView(this);
		mGLView.start();
		mGLView.setFocusableInTouchMode(true);
		setContentView(mGLView);
		mGLView.requestFocus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
	}

	@Override
	protected void onDestroy() {
		mGLView.onDestroy();
		super.onDestroy();
	}
}
