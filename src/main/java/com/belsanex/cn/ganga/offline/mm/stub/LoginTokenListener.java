package com.belsanex.cn.ganga.offline.mm.stub;

import android.util.Log;

import cm.pass.sdk.auth.TokenListener;

import org.json.JSONObject;

final class LoginTokenListener implements TokenListener {
	@Override
	public final void onGetTokenComplete(JSONObject object) {
		// the result carries the login token, so it is not written to the log
		Log.e("mm", "umcLoginByType completed");
	}
}
