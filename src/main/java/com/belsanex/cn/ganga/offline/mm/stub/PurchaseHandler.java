/*
 * Handles message 1 on the looper it is given by loading the config, creating the shared purchase
 * instance in BasicAdapter and initialising it with a PurchaseListener.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import mm.purchasesdk.Purchase;

final class PurchaseHandler extends Handler {
	private BasicAdapter adapter;

	PurchaseHandler(BasicAdapter adapter, Looper looper) {
		super(looper);
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			try {
				// A null config makes this throw; the catch logs it and purchase setup is skipped.
				String appid = ConfigLoader.getInstance().loadConfig().appId;
				String appkey = ConfigLoader.getInstance().loadConfig().appKey;
				BasicAdapter.purchase = Purchase.getInstance();
				Log.e("mm", "appid = " + appid);
				BasicAdapter.purchase.setAppInfo(appid, appkey);
				BasicAdapter.purchase.init(adapter.context, new PurchaseListener());
				
			} catch (Throwable e) {
				e.printStackTrace();
				Log.e("mm", "init e = "+ e.toString());
			}
			break;
		}
		super.handleMessage(msg);
	}
}
