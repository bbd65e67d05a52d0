/*
 * Runs the SFPayAdapter pay flow over the reflective Purchase wrapper. pay finds the configured
 * item whose id equals the numeric pay code and stores it, the context and the result listener in
 * fields. It then posts message 1 or 3 to a PayHandler on the main looper. BillingListener later
 * calls sendReport, which reads those same fields, so pay must run before any callback arrives.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import android.content.Context;
import android.os.Handler;

import com.belsanex.cn.ganga.offline.basic.IPW;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

import java.util.Iterator;
import java.util.Random;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public final class MmPayAdapter implements SFPayAdapter {
    /**
     * Package-private so BillingListener and PayHandler can read them directly; each pay call
     * overwrites them, so a second pay replaces what the first one's callbacks will see.
     */
    SFIPayResultListener resultListener;
    Context context;
    ConfigItem payPoint = null;
    private ConfigLoader configLoader = null;
    Purchase purchase = BasicAdapter.purchase;
    OnPurchaseListener purchaseListener = null;
    private Handler handler = null;
    /**
     * Turned into text with the platform default charset and shown as a short toast by PayHandler
     * when the SDK is not initialized.
     */
    final byte[] failureToast = {-24, -82, -95, -24, -76, -71, -27, -116, -123, -26, -100, -86, -27, -120, -99, -27, -89, -117, -27, -116, -106, -27, -82, -116, -26, -120, -112, -17, -68, -116, -24, -81, -73, -25, -88, -115, -27, -112, -114, -23, -121, -115, -26, -106, -80, -24, -76, -83, -28, -71, -80, -17, -68, -127};

    @Override
    public final boolean isPaid(Context context, String payCode) {
        return false;
    }

    @Override
    public final void showUI(Context context) {
    }

    @Override
    public final void setPaid(Context context, String payCode) {
    }

    @Override
    public final byte[] call(Context context, byte[] data) {
        return null;
    }

    @Override
    public final boolean recharge(Context context, String payCode, int amount, String name, String extra, SFIPayResultListener listener) {
        return false;
    }

    @Override
    public final void pay(Context context, String payCode, SFIPayResultListener listener) {
        try {
            // Reset first so a pay code with no match leaves payPoint null and returns before any
            // message is posted.
            this.payPoint = null;
            this.context = context;
            this.resultListener = listener;
            this.configLoader = ConfigLoader.getInstance();
            this.purchaseListener = new BillingListener(this);
            ConfigData config = ConfigLoader.loadConfig();
            // A non-numeric pay code throws NumberFormatException here; the catch below absorbs it
            // and calls SFUtilsInterface.sp(false) without telling the listener.
            int pointId = Integer.parseInt(payCode);
            Iterator iterator = config.items.iterator();
            while(true) {
                if(!iterator.hasNext()) {
                    break;
                }
                else {
                    ConfigItem item = (ConfigItem)iterator.next();
                    // Pay points match on id, not on name; the first match wins, so a duplicate
                    // id value makes the later items unreachable.
                    if(item.id != pointId) {
                        continue;
                    }
                    else {
                        this.payPoint = item;
                        break;
                    }
                }
            }

            if(this.payPoint == null) {
                new Exception("DONT FIND PAY POINT");
                return;
            }

            // Created once and reused by later pay calls, bound to the main looper of the first
            // context passed in.
            if(this.handler == null) {
                this.handler = new PayHandler(this, context.getMainLooper(), context);
            }

            // 1 places the order, 3 reports the failure
            if(PurchaseInitializer.isInitialized()) {
                if(this.handler != null) {
                    this.handler.sendEmptyMessage(1);
                }

                return;
            }

            if(this.handler != null) {
                this.handler.sendEmptyMessage(3);
            }

            return;
        }
        catch(Throwable e) {
            SFUtilsInterface.sp(false);
        }
    }

    /**
     * Builds a binary report for the current payPoint and hands it to SFUtilsInterface;
     * BillingListener passes state 0 on success and 65535 on failure. payPoint must be non-null,
     * so this is only valid after pay found a match.
     */
    public final void sendReport(int state, String detail) {
        int version = SFUtilsInterface.gv(SFChannelAdapter.class.getName());
        String channel = SFUtilsInterface.gc(SFChannelAdapter.class.getName());
        int pointId = this.payPoint.id;
        // Price is value times count; for example value 100 and count 2 give 200. The int product
        // can overflow for very large values.
        int price = this.payPoint.value * this.payPoint.count;
        IPW writer = SFUtilsInterface.iw();
        writer.writeI32(70);
        // Zero placeholder at offset 4, overwritten at the end with the total length minus this
        // 8-byte header, so a 60-byte report stores 52 there.
        writer.writeU32(0);
        writer.writeI64(SFUtilsInterface.gi());
        writer.writeI32(pointId);
        writer.writeI32(version);
        writer.writeUTF8WithLength(channel, 2);
        writer.writeI32(price);
        writer.writeI16(state);
        writer.writeI64(System.currentTimeMillis());
        writer.writeUTF8WithLength(detail, 2);
        // patch the payload length into the header
        writer.writeI32At(writer.getLength() - 8, 4);
        SFUtilsInterface.a(writer.toByteArray(), writer.getLength());
        SFUtilsInterface.up(this.context);
        SFUtilsInterface.up(this.context);
    }

    // Trade id: current time in milliseconds followed by random lowercase letters and digits.
    static String makeTradeId(int length) {
        // A new Random each call; with length 12, as PayHandler uses, a 13-digit millisecond value
        // gives a 25-character id, and length 0 gives the time alone.
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();
        for(int index = 0; index < length; index++) {
            buffer.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt("abcdefghijklmnopqrstuvwxyz0123456789".length())));
        }

        return new StringBuilder(String.valueOf(System.currentTimeMillis())).append(buffer.toString()).toString();
    }
}
