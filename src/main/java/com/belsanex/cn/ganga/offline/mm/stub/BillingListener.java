package com.belsanex.cn.ganga.offline.mm.stub;

import android.util.Log;

import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * Receives purchase SDK callbacks for one MmPayAdapter and acts only on billing completion; every
 * other callback is empty. On finish it first calls SFUtilsInterface.sp(false), then tells the
 * adapter's result listener of success or failure and has the adapter send a report for its
 * current pay point.
 */
final class BillingListener implements OnPurchaseListener {
    private MmPayAdapter adapter;

    BillingListener(MmPayAdapter adapter) {
        this.adapter = adapter;
    }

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
    public final void onBillingFinish(String code, HashMap result) {
        SFUtilsInterface.sp(false);
        // Only the three listed codes count as success, compared ignoring case; any other code,
        // null included, reports failure with state 65535 and the reason text, while success
        // reports state 0.
        if(!"1030000".equalsIgnoreCase(code) && !"1020000".equalsIgnoreCase(code) && !"1090003".equalsIgnoreCase(code)) {
            this.adapter.resultListener.onFailed("FAILED");
            String reason = Purchase.getReason(code);
            this.adapter.sendReport(65535, reason);
            Log.e("ganga", "PAY FAILED");
            return;
        }

        this.adapter.resultListener.onSuccess("SUCCESS");
        Log.e("ganga", "PAY SUCCESS");
        this.adapter.sendReport(0, "SUCCESS");
    }

    @Override
    public final void onInitFinish(String code) {
    }

    @Override
    public final void onQueryFinish(String code, HashMap result) {
    }

    @Override
    public final void onUnsubscribeFinish(String code) {
    }
}
