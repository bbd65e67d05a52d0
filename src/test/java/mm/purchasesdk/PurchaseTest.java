/*
 * Checks that Purchase's calls reach Purchase_ and that the listener gets back the answers
 * Purchase_ gives. Two records are compared: answers, which the listener callbacks fill, and the
 * lines Purchase_ logs under its tag, read back through Robolectric's ShadowLog. Each logged line
 * is a call name followed by its named values in the order given. Purchase_ keeps static state
 * between calls, namely the set of bought pay codes and the answerPaid flag, so the test that
 * turns the flag on turns it off again in finally.
 */
package mm.purchasesdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mm.purchasesdk.core.PurchaseCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The billing shells as callers use them, through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Each callback that matters to these tests adds one line; the apply and download callbacks
	 * record nothing.
	 */
	private final List<String> answers = new ArrayList<String>();
	private final OnPurchaseListener listener = new OnPurchaseListener() {
		public void onAfterApply() {
		}

		public void onAfterDownload() {
		}

		public void onBeforeApply() {
		}

		public void onBeforeDownload() {
		}

		public void onBillingFinish(String code, HashMap result) {
			// The result map prints its named values in the order they were given, because
			// Purchase_ builds it as a LinkedHashMap.
			answers.add("billing " + code + " " + result);
		}

		public void onInitFinish(String code) {
			answers.add("init " + code);
		}

		public void onQueryFinish(String code, HashMap result) {
			// Query answers keep only the code, not the result map.
			answers.add("query " + code);
		}

		public void onUnsubscribeFinish(String code) {
			answers.add("unsubscribe " + code);
		}
	};

	private List<String> asked() {
		List<String> lines = new ArrayList<String>();
		// Returns the messages Purchase_ logged under its tag, in call order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Purchase_")) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void everyCallReachesTheBillingStandInAndOrdersAnswerUnpaid() throws Exception {
		Purchase purchase = Purchase.getInstance();
		// Both the app id and the key are non-empty, so init answers INIT_OK rather than one of
		// the empty-id or empty-key codes.
		purchase.setAppInfo("app", "key");
		purchase.init(context, listener);
		// order returns the trade id it was given; with answerPaid false, the billing answer is
		// BILL_CANCEL_FAIL.
		assertEquals("trade", purchase.order(context, "code", "trade", 1, "data", true, listener));
		// The short form of query passes a null trade id, which shows up in the logged values.
		purchase.query(context, "code", listener);
		purchase.unsubscribe(context, "code", listener);
		purchase.enableCache(true);
		purchase.clearCache(context);
		purchase.setTimeout(5, 10);
		assertEquals(Arrays.asList("init " + PurchaseCode.INIT_OK,
				"billing " + PurchaseCode.BILL_CANCEL_FAIL + " {payCode=code, tradeId=trade, count=1, data=data, single=true}",
				"query " + PurchaseCode.APPQUERY_RESP_OK_NOPURCHASED, "unsubscribe " + PurchaseCode.UNSUBS_OK), answers);
		// Calls that answer no listener, such as enableCache and setTimeout, still log a line, so
		// this list has eight entries against four answers.
		assertEquals(Arrays.asList("setAppInfo {appId=app, appKey=key}", "init {}",
				"order {payCode=code, tradeId=trade, count=1, data=data, single=true}", "query {payCode=code, tradeId=null}",
				"unsubscribe {payCode=code}", "enableCache {enable=true}", "clearCache {}", "setTimeout {connectTimeout=5, readTimeout=10}"),
				asked());
		assertEquals("BILL_CANCEL_FAIL", Purchase.getReason(PurchaseCode.BILL_CANCEL_FAIL));
		// The description is the code itself, a space, then its reason.
		assertEquals("1030008 BILL_CANCEL_FAIL", purchase.getDescription(PurchaseCode.BILL_CANCEL_FAIL));
		assertEquals("billing stand-in 1.0", purchase.getSDKVersion(context));
	}

	@Test
	public void eachOrderFormReachesItsOwnOverload() throws Exception {
		Purchase purchase = Purchase.getInstance();
		// Each overload logs only the values it takes, so the logged maps tell the forms apart;
		// the nine-argument form adds extra and extraData.
		purchase.order(context, "c", "t", 2, "d", false, listener, "e", "x");
		purchase.order(context, "c", "t", 2, listener);
		purchase.order(context, "c", "t", 2, true, listener);
		purchase.order(context, "c", "t", listener);
		// The three-argument form of setAppInfo adds mode to the logged values.
		purchase.setAppInfo("app", "key", 3);
		purchase.query(context, "c", "t", listener);
		assertEquals(Arrays.asList("order {payCode=c, tradeId=t, count=2, data=d, single=false, extra=e, extraData=x}",
				"order {payCode=c, tradeId=t, count=2}", "order {payCode=c, tradeId=t, count=2, single=true}", "order {payCode=c, tradeId=t}",
				"setAppInfo {appId=app, appKey=key, mode=3}", "query {payCode=c, tradeId=t}"), asked());
	}

	@Test
	public void aCodeThatATestMadeBoughtQueriesAsBoughtUntilUnsubscribed() throws Exception {
		Purchase purchase = Purchase.getInstance();
		// The flag is static, so it is reset in finally to keep later orders from being answered
		// as paid.
		Purchase_.answerPaid(true);
		try {
			purchase.order(context, "bought", "trade", listener);
		} finally {
			Purchase_.answerPaid(false);
		}
		// "bought" was ordered while paid, so it queries as purchased; "other" never was.
		purchase.query(context, "bought", listener);
		purchase.query(context, "other", listener);
		// Unsubscribing removes the code from the bought set, so the next query answers not
		// purchased.
		purchase.unsubscribe(context, "bought", listener);
		purchase.query(context, "bought", listener);
		assertEquals(Arrays.asList("billing " + PurchaseCode.BILL_ORDER_OK + " {payCode=bought, tradeId=trade}",
				"query " + PurchaseCode.APPQUERY_RESP_OK_PURCHASED, "query " + PurchaseCode.APPQUERY_RESP_OK_NOPURCHASED,
				"unsubscribe " + PurchaseCode.UNSUBS_OK, "query " + PurchaseCode.APPQUERY_RESP_OK_NOPURCHASED), answers);
	}

	@Test
	public void purchaseCodeKeepsItsStatusAndAnswersFromPurchaseCode_() throws Exception {
		// PurchaseCode keeps the status code that was set and gives it back unchanged.
		PurchaseCode.setStatusCode(PurchaseCode.AUTH_OK);
		assertEquals(PurchaseCode.AUTH_OK, PurchaseCode.getStatusCode());
		// With no reason added, both getReason and getReasonMsg give the code's name.
		assertEquals("CERT_SMS_ERR", PurchaseCode.getReason(PurchaseCode.CERT_SMS_ERR));
		assertEquals("CERT_SMS_ERR", PurchaseCode.getReasonMsg(PurchaseCode.CERT_SMS_ERR));
		// After addReason, getReasonMsg gives the added text, and getDescription shows the code,
		// the name, a colon and then that text.
		PurchaseCode.addReason(PurchaseCode.CERT_SMS_ERR, "send the SMS again");
		assertEquals("send the SMS again", PurchaseCode.getReasonMsg(PurchaseCode.CERT_SMS_ERR));
		assertEquals("1100010 CERT_SMS_ERR: send the SMS again", PurchaseCode.getDescription(PurchaseCode.CERT_SMS_ERR));
	}
}
