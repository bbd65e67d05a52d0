// Stand-in for the channel framework (the host that loads this plug-in): the game's pay result listener.
package com.belsanex.cn.ganga.offline.helper;

public interface SFIPayResultListener {
	void onSuccess(String result);

	void onFailed(String result);
}
