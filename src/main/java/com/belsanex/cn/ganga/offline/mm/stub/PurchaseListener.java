/*
 * Purchase callback sink in which only onInitFinish acts, calling
 * PurchaseInitializer.onInitFinished whatever code it receives; every other callback is empty.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

public final class PurchaseListener implements OnPurchaseListener {
	@Override
	public final void onAfterApply() {
	}

	@Override
	public final void onAfterDownload() {
	}

	@Override
	public final void onBeforeApply() {
	}

	@Override
	public final void onBeforeDownload() {
	}

	@Override
	public final void onBillingFinish(String code, HashMap arg1) {
	}

	@Override
	public final void onInitFinish(String code) {
		PurchaseInitializer.onInitFinished();
	}

	@Override
	public final void onQueryFinish(String code, HashMap arg1) {
	}

	@Override
	public final void onUnsubscribeFinish(String code) {
	}
}
