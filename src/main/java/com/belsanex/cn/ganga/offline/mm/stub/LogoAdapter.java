/*
 * Supplies no logo animation: getAnimationView returns null for every input and never calls the
 * callback.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import android.content.Context;
import android.view.View;

import com.belsanex.cn.ganga.offline.basic.SFAnimationCompleteCallback;
import com.belsanex.cn.ganga.offline.basic.SFILogoAdapter;

public final class LogoAdapter implements SFILogoAdapter {

	@Override
	public final View getAnimationView(Context context, boolean flag,
			SFAnimationCompleteCallback callback) {
		return null;
	}

}
