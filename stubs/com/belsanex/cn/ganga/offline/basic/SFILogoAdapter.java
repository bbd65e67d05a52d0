// Stand-in for the channel framework (the host that loads this plug-in): a channel's logo adapter.
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;
import android.view.View;

public interface SFILogoAdapter {
	View getAnimationView(Context context, boolean flag, SFAnimationCompleteCallback callback);
}
