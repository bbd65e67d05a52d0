// Stand-in for the channel framework (the host that loads this plug-in): the factory a channel plug-in gives it.
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

public interface SFIAdapterFactory {
	SFBasicAdapterBase createBasicAdapter(Context context, String packageName);

	SFILogoAdapter createLogoAdapter(Context context, String packageName);

	SFPayAdapter createPayAdapter(Context context, String packageName);

	long getId();

	int getType();
}
