package com.belsanex.cn.ganga.offline.mm.stub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

/**
 * Runs on the main looper; message 1 places the order, message 3 reports that the purchase layer
 * is not initialized.
 */
final class PayHandler extends Handler {
    private MmPayAdapter adapter;
    private final Context context;

    PayHandler(MmPayAdapter adapter, Looper looper, Context context) {
        super(looper);
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void handleMessage(Message msg) {
        boolean single = true;
        if(msg.what == 1) {
            // type 1 asks for a single purchase; any other type passes single as false.
            if(this.adapter.payPoint.type != 1) {
                single = false;
            }

            Log.e("paydebug", "prepareSendHandler code = " + this.adapter.payPoint.name + " payPoint.count = " + this.adapter.payPoint.count);
            try {
                // The order is placed for count units of the pay point named by name, with a fresh
                // trade id each time. Errors are only printed, so the listener is not told when
                // order fails.
                this.adapter.purchase.order(this.context, this.adapter.payPoint.name, MmPayAdapter.makeTradeId(12), this.adapter.payPoint.count, "0", single, this.adapter.purchaseListener);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        else if(msg.what == 3) {
            Toast.makeText(this.adapter.context, new String(this.adapter.failureToast), Toast.LENGTH_SHORT).show();
            if(this.adapter.resultListener != null) {
                this.adapter.resultListener.onFailed("");
            }

            // Called after the listener, just as on the other paths that end a payment.
            SFUtilsInterface.sp(false);
        }
    }
}
