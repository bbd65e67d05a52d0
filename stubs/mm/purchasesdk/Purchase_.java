// Stand-in for the billing SDK's implementation, which mm.purchasesdk.Purchase reaches by reflection. No payment
// takes place: every order answers unpaid, unless a test's own call to answerPaid says otherwise.
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import mm.purchasesdk.core.PurchaseCode;
import mm.purchasesdk.core.PurchaseCode_;

public class Purchase_ {
	private static final String TAG = "Purchase_";
	private static Purchase_ instance;
	private static boolean answerPaid;
	private static final Set<String> bought = new HashSet<String>();
	private String appId;
	private String appKey;

	public static Purchase_ getInstance() {
		if (instance == null) {
			instance = new Purchase_();
		}
		return instance;
	}

	/** For tests only: makes the orders that follow succeed (true) or answer unpaid (false). */
	public static void answerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static String getReason(String code) {
		return PurchaseCode_.getReason(code);
	}

	/** The values given, by name, in the order given; logged as what the stand-in was asked. */
	private static HashMap<String, Object> asked(String call, Object... namesAndValues) {
		HashMap<String, Object> values = new LinkedHashMap<String, Object>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			values.put((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		Log.i(TAG, call + " " + values);
		return values;
	}

	public void setAppInfo(String appId, String appKey) {
		asked("setAppInfo", "appId", appId, "appKey", appKey);
		this.appId = appId;
		this.appKey = appKey;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
		asked("setAppInfo", "appId", appId, "appKey", appKey, "mode", mode);
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		asked("init");
		if (appId == null || appId.isEmpty()) {
			listener.onInitFinish(PurchaseCode.APPID_EMPTY);
		} else if (appKey == null || appKey.isEmpty()) {
			listener.onInitFinish(PurchaseCode.APPKEYID_EMPTY);
		} else {
			listener.onInitFinish(PurchaseCode.INIT_OK);
		}
	}

	private String bill(OnPurchaseListener listener, Object... namesAndValues) {
		HashMap<String, Object> result = asked("order", namesAndValues);
		String code = PurchaseCode.BILL_CANCEL_FAIL;
		if (answerPaid) {
			bought.add((String) result.get("payCode"));
			code = PurchaseCode.BILL_ORDER_OK;
		}
		listener.onBillingFinish(code, result);
		return (String) result.get("tradeId");
	}

	public String order(Context context, String payCode, String tradeId, int count, String data, boolean single, OnPurchaseListener listener) {
		return bill(listener, "payCode", payCode, "tradeId", tradeId, "count", count, "data", data, "single", single);
	}

	public String order(Context context, String payCode, String tradeId, int count, String data, boolean single, OnPurchaseListener listener, String extra, String extraData) {
		return bill(listener, "payCode", payCode, "tradeId", tradeId, "count", count, "data", data, "single", single, "extra", extra,
				"extraData", extraData);
	}

	public String order(Context context, String payCode, String tradeId, int count, OnPurchaseListener listener) {
		return bill(listener, "payCode", payCode, "tradeId", tradeId, "count", count);
	}

	public String order(Context context, String payCode, String tradeId, int count, boolean single, OnPurchaseListener listener) {
		return bill(listener, "payCode", payCode, "tradeId", tradeId, "count", count, "single", single);
	}

	public String order(Context context, String payCode, String tradeId, OnPurchaseListener listener) {
		return bill(listener, "payCode", payCode, "tradeId", tradeId);
	}

	public void query(Context context, String payCode, String tradeId, OnPurchaseListener listener) {
		HashMap<String, Object> result = asked("query", "payCode", payCode, "tradeId", tradeId);
		listener.onQueryFinish(bought.contains(payCode) ? PurchaseCode.APPQUERY_RESP_OK_PURCHASED
				: PurchaseCode.APPQUERY_RESP_OK_NOPURCHASED, result);
	}

	public void query(Context context, String payCode, OnPurchaseListener listener) {
		query(context, payCode, null, listener);
	}

	public void unsubscribe(Context context, String payCode, OnPurchaseListener listener) {
		asked("unsubscribe", "payCode", payCode);
		bought.remove(payCode);
		listener.onUnsubscribeFinish(PurchaseCode.UNSUBS_OK);
	}

	public String getDescription(String code) {
		return PurchaseCode_.getDescription(code);
	}

	public String getSDKVersion(Context context) {
		return "billing stand-in 1.0";
	}

	public void clearCache(Context context) {
		asked("clearCache");
	}

	public void enableCache(boolean enable) {
		asked("enableCache", "enable", enable);
	}

	public void setTimeout(int connectTimeout, int readTimeout) {
		asked("setTimeout", "connectTimeout", connectTimeout, "readTimeout", readTimeout);
	}
}
