package mm.purchasesdk;

import java.util.HashMap;

/**
 * Callbacks of the billing SDK. Each result arrives with one of PurchaseCode's codes.
 */
public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(String code, HashMap result);

	void onInitFinish(String code);

	void onQueryFinish(String code, HashMap result);

	void onUnsubscribeFinish(String code);
}
