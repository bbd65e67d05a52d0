// Stand-in for the channel framework (the host that loads this plug-in): the logo animation's callback.
package com.belsanex.cn.ganga.offline.basic;

public interface SFAnimationCompleteCallback {
}
