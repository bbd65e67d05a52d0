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
		// Uses the same appId and appKey as purchase setup; without a config there is no sign-in.
		ConfigData config = ConfigLoader.getInstance().loadConfig();
		if (config == null) {
			return;
		}
		String appId = config.appId;
		String appKey = config.appKey;
		AuthnHelper.getInstance(context).umcLoginByType(appId, appKey,
				1, new LoginTokenListener(), true);
	}
}
