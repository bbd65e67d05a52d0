// Stand-in for the channel framework (the host that loads this plug-in): a channel's pay adapter.
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

public interface SFPayAdapter {
	boolean isPaid(Context context, String payCode);

	void showUI(Context context);

	void setPaid(Context context, String payCode);

	byte[] call(Context context, byte[] data);

	boolean recharge(Context context, String payCode, int amount, String name, String extra, SFIPayResultListener listener);

	void pay(Context context, String payCode, SFIPayResultListener listener);
}
