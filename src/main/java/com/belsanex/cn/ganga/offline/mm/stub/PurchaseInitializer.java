package com.belsanex.cn.ganga.offline.mm.stub;

/**
 * Remembers that the billing SDK has reported the end of its init, so that pay may place orders.
 */
final class PurchaseInitializer {
	private static boolean initialized;

	static void onInitFinished() {
		initialized = true;
	}

	static boolean isInitialized() {
		return initialized;
	}
}
