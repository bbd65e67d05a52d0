package com.belsanex.cn.ganga.offline.mm.stub;

import android.content.Context;

import cm.pass.sdk.auth.AuthnHelper;

final class LoginRunnable implements Runnable {
	private final Context context;

	LoginRunnable(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		// Uses the same appId and appKey as purchase setup. A failed config load throws here on
		// the caller's looper, since nothing catches it.
		String appId = ConfigLoader.getInstance().loadConfig().appId;
		String appKey = ConfigLoader.getInstance().loadConfig().appKey;
		AuthnHelper.getInstance(context).umcLoginByType(appId, appKey,
				1, new LoginTokenListener(), true);
	}
}
