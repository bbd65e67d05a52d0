/*
 * Channel adapter that sets up purchase and sign-in on init and forwards pause and resume to
 * MobileAgent, catching anything it throws. The static purchase is assigned by PurchaseHandler and
 * cleared in onDestroy. onExit always confirms exit, and showUI and viewMoreGames do nothing.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chinaMobile.MobileAgent;
import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

import mm.purchasesdk.Purchase;

public final class BasicAdapter extends SFBasicAdapterBase {

	Context context = null;
	
	/**
	 * 支付
	 */
	public static Purchase purchase = null;
	private Handler handler = null;
	
	@Override
	public final boolean isMusicEnabled(Context context) {
		return true;
	}

	@Override
	public final void onDestroy(Context context) {
		super.onDestroy(context);
		purchase = null;
	}

	@Override
	public final void onExit(Context context, SFGameExitListener listener) {
		if (listener != null) {
			listener.onGameExit(true);
		}
	}

	@Override
	public final void onInit(Context context) {
		super.onInit(context);
		this.context = context;
		// The handler runs on the main looper and is created once; each onInit still sends message
		// 1, which sets up purchase again.
		if (handler == null) {
			handler = new PurchaseHandler(this, Looper.getMainLooper());
		}
		handler.sendEmptyMessage(1);
		// This Handler uses the calling thread's Looper, so onInit must run on a thread that has
		// one; sign-in starts 500 ms later.
		new Handler().postDelayed(new LoginRunnable(context), 500L);
	}

	@Override
	public final void onPause(Context context) {
		super.onPause(context);
		try {
			MobileAgent.onPause(context);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onResume(Context context) {
		super.onResume(context);
		try {
			MobileAgent.onResume(context);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void showUI(Context context) {
	}

	@Override
	public final void viewMoreGames(Context context) {
	}
}
