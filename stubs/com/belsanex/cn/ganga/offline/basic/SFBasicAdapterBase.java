// Stand-in for the channel framework (the host that loads this plug-in): the base of a channel's basic adapter.
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

public abstract class SFBasicAdapterBase {
	public void onInit(Context context) {
	}

	public void onDestroy(Context context) {
	}

	public void onPause(Context context) {
	}

	public void onResume(Context context) {
	}

	public abstract boolean isMusicEnabled(Context context);

	public abstract void onExit(Context context, SFGameExitListener listener);

	public abstract void showUI(Context context);

	public abstract void viewMoreGames(Context context);
}
