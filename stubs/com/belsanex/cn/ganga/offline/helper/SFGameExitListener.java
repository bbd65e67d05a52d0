// Stand-in for the channel framework (the host that loads this plug-in): told whether the game may exit.
package com.belsanex.cn.ganga.offline.helper;

public interface SFGameExitListener {
	void onGameExit(boolean exit);
}
