/*
 * Wraps the purchase SDK class mm.purchasesdk.Purchase_ behind methods of the same shapes,
 * resolving that class by name on each call. getInstance must run first: it stores the Purchase_
 * singleton in the static mPurchase, which every instance method uses as receiver, while getReason
 * passes the Class object instead. Each method finds its target by name and exact parameter types,
 * boxes primitive arguments, invokes it and returns the result cast to String or nothing. Access
 * and argument errors are printed and become a null result or an early return; exceptions thrown
 * inside Purchase_ reach callers of instance methods wrapped in InvocationTargetException.
 */
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Forwards every call by reflection to mm.purchasesdk.Purchase_.
public class Purchase {
    /**
     * The wrapper itself holds no state, so every reference to it forwards to the same mPurchase.
     */
    private static Purchase instance;
    /**
     * The Purchase_ object that instance methods invoke on; null until getInstance succeeds, and
     * reassigned on every getInstance call.
     */
    private static Object mPurchase;

    /**
     * Returns the same wrapper on every call, but looks up Purchase_ and calls its getInstance
     * again each time, refreshing mPurchase.
     */
    public static Purchase getInstance() {
        Class cls = null;
        if(Purchase.instance == null) {
            Purchase.instance = new Purchase();
        }

        try {
            // Looked up on every call rather than cached; a ClassNotFoundException is printed and
            // cls is left null.
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        Method method = null;
        try {
            // getDeclaredMethod finds only methods Purchase_ declares itself, matched by name and
            // exact parameter types; a lookup failure is printed and leaves method null.
            method = cls.getDeclaredMethod("getInstance", new Class[0]);
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        Object instance = null;
        try {
            // The Class is passed as receiver, which invoke ignores for a static method; a caught
            // failure leaves instance null.
            instance = method.invoke(cls, new Object[0]);
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
        }
        catch(InvocationTargetException e) {
            e.printStackTrace();
        }

        // Assigned even when null, so a failed lookup replaces a previously set mPurchase.
        Purchase.mPurchase = instance;
        return Purchase.instance;
    }

    /**
     * Static, so it works without getInstance; BillingListener calls it with the failure code to
     * get the text it puts in the report.
     */
    public static String getReason(String code) {
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        Method method = null;
        try {
            method = cls.getDeclaredMethod("getReason", new Class[]{String.class});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        Object result = null;
        try {
            if(method == null) {
                Log.e("mmstub", "getSDKVersion is null");
            }

            // The receiver is the Class object, not mPurchase, so this succeeds only when
            // Purchase_.getReason is static; otherwise invoke throws IllegalArgumentException and
            // null is returned.
            result = method.invoke(cls, code);
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            // invoke threw before result was assigned, so each catch here returns null.
            return ((String)result);
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return ((String)result);
        }
        catch(InvocationTargetException e) {
            e.printStackTrace();
            return ((String)result);
        }

        return ((String)result);
    }

    /**
     * Forwards the context to Purchase_.clearCache on mPurchase; an access or argument error is
     * printed and the call ends without signalling the caller.
     */
    public void clearCache(Context context) throws Exception {
        Method method;
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        method = null;
        try {
            method = cls.getDeclaredMethod("clearCache", new Class[]{Context.class});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            if(method == null) {
                Log.e("mmstub", "clearCache is null");
            }

            method.invoke(Purchase.mPurchase, context);
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * The lookup uses Boolean.TYPE, so the target must take a primitive boolean, not Boolean.
     */
    public void enableCache(boolean enable) throws Exception {
        Method method;
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        method = null;
        try {
            method = cls.getDeclaredMethod("enableCache", new Class[]{Boolean.TYPE});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            if(method == null) {
                Log.e("mmstub", "clearCache is null");
            }

            // The flag is boxed for invoke, which unboxes it to match the primitive parameter.
            method.invoke(Purchase.mPurchase, Boolean.valueOf(enable));
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Returns Purchase_.getDescription(code) from mPurchase, or null when the reflective call
     * fails with an access or argument error.
     */
    public String getDescription(String code) throws Exception {
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        Method method = null;
        try {
            method = cls.getDeclaredMethod("getDescription", new Class[]{String.class});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        Object result = null;
        try {
            if(method == null) {
                Log.e("mmstub", "getDescription is null");
            }

            result = method.invoke(Purchase.mPurchase, code);
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return ((String)result);
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return ((String)result);
        }

        // The cast throws ClassCastException if the target returns a non-String value; a null
        // result passes through as null.
        return ((String)result);
    }

    /**
     * Asks Purchase_ for its version string for the given context; it is invoked on mPurchase, so
     * getInstance must have run.
     */
    public String getSDKVersion(Context context) throws Exception {
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        Method method = null;
        try {
            method = cls.getDeclaredMethod("getSDKVersion", new Class[]{Context.class});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        Object result = null;
        try {
            if(method == null) {
                Log.e("mmstub", "getSDKVersion is null");
            }

            result = method.invoke(Purchase.mPurchase, context);
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return ((String)result);
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return ((String)result);
        }

        return ((String)result);
    }

    /**
     * Forwards context and listener unchanged to Purchase_.init on mPurchase and returns nothing,
     * so the return tells callers nothing about whether an access or argument error stopped the
     * call.
     */
    public void init(Context context, OnPurchaseListener listener) throws Exception {
        Method method;
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        method = null;
        try {
            method = cls.getDeclaredMethod("init", new Class[]{Context.class, OnPurchaseListener.class});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            if(method == null) {
                Log.e("mmstub", "init is null");
            }

            method.invoke(Purchase.mPurchase, context, listener);
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * The seven-argument overload PayHandler uses, passing the pay point name, a 12-character
     * trade id, the count, "0" as data and the single flag; the String result of Purchase_.order
     * comes back unchanged.
     */
    public String order(Context context, String payCode, String tradeId, int count, String data, boolean single, OnPurchaseListener listener) throws Exception {
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        Method method = null;
        try {
            // The Class array must match the target's declared parameter order exactly;
            // Integer.TYPE and Boolean.TYPE demand primitive int and boolean.
            method = cls.getDeclaredMethod("order", new Class[]{Context.class, String.class, String.class, Integer.TYPE, String.class, Boolean.TYPE, OnPurchaseListener.class});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        Object result = null;
        try {
            if(method == null) {
                Log.e("mmstub", "order is null");
            }

            // count and single are boxed here, and invoke unboxes them to the primitive parameters
            // matched above.
            result = method.invoke(Purchase.mPurchase, context, payCode, tradeId, Integer.valueOf(count), data, Boolean.valueOf(single), listener);
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return ((String)result);
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return ((String)result);
        }

        return ((String)result);
    }

    /**
     * Same as the seven-argument order plus two trailing Strings, extra and extraData, passed
     * after the listener in that order.
     */
    public String order(Context context, String payCode, String tradeId, int count, String data, boolean single, OnPurchaseListener listener, String extra, String extraData) throws Exception {
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        Method method = null;
        try {
            method = cls.getDeclaredMethod("order", new Class[]{Context.class, String.class, String.class, Integer.TYPE, String.class, Boolean.TYPE, OnPurchaseListener.class, String.class, String.class});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        Object result = null;
        try {
            if(method == null) {
                Log.e("mmstub", "order is null");
            }

            // extra and extraData follow the listener here, mirroring their place in the Class
            // array above.
            result = method.invoke(Purchase.mPurchase, context, payCode, tradeId, Integer.valueOf(count), data, Boolean.valueOf(single), listener, extra, extraData);
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return ((String)result);
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return ((String)result);
        }

        return ((String)result);
    }

    /**
     * Order without data or single; each overload is found by its own parameter list, so Purchase_
     * must declare this exact five-argument form and none falls back to another.
     */
    public String order(Context context, String payCode, String tradeId, int count, OnPurchaseListener listener) throws Exception {
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        Method method = null;
        try {
            method = cls.getDeclaredMethod("order", new Class[]{Context.class, String.class, String.class, Integer.TYPE, OnPurchaseListener.class});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        Object result = null;
        try {
            if(method == null) {
                Log.e("mmstub", "order is null");
            }

            result = method.invoke(Purchase.mPurchase, context, payCode, tradeId, Integer.valueOf(count), listener);
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return ((String)result);
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return ((String)result);
        }

        return ((String)result);
    }

    /**
     * Order with single but no data string; count and single are boxed as in the other overloads.
     */
    public String order(Context context, String payCode, String tradeId, int count, boolean single, OnPurchaseListener listener) throws Exception {
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        Method method = null;
        try {
            method = cls.getDeclaredMethod("order", new Class[]{Context.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, OnPurchaseListener.class});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        Object result = null;
        try {
            if(method == null) {
                Log.e("mmstub", "order is null");
            }

            result = method.invoke(Purchase.mPurchase, context, payCode, tradeId, Integer.valueOf(count), Boolean.valueOf(single), listener);
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return ((String)result);
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return ((String)result);
        }

        return ((String)result);
    }

    /**
     * Shortest order overload, passing only context, payCode, tradeId and listener.
     */
    public String order(Context context, String payCode, String tradeId, OnPurchaseListener listener) throws Exception {
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        Method method = null;
        try {
            method = cls.getDeclaredMethod("order", new Class[]{Context.class, String.class, String.class, OnPurchaseListener.class});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        Object result = null;
        try {
            if(method == null) {
                Log.e("mmstub", "order is null");
            }

            result = method.invoke(Purchase.mPurchase, context, payCode, tradeId, listener);
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return ((String)result);
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return ((String)result);
        }

        return ((String)result);
    }

    /**
     * Forwards a query for payCode and tradeId on mPurchase; it returns nothing, so the listener
     * argument is the only way a result can come back from this call.
     */
    public void query(Context context, String payCode, String tradeId, OnPurchaseListener listener) throws Exception {
        Method method;
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        method = null;
        try {
            method = cls.getDeclaredMethod("query", new Class[]{Context.class, String.class, String.class, OnPurchaseListener.class});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            if(method == null) {
                Log.e("mmstub", "query is null");
            }

            method.invoke(Purchase.mPurchase, context, payCode, tradeId, listener);
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Query without a trade id, looked up separately from the four-argument form.
     */
    public void query(Context context, String payCode, OnPurchaseListener listener) throws Exception {
        Method method;
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        method = null;
        try {
            method = cls.getDeclaredMethod("query", new Class[]{Context.class, String.class, OnPurchaseListener.class});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            if(method == null) {
                Log.e("mmstub", "query is null");
            }

            method.invoke(Purchase.mPurchase, context, payCode, listener);
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Passes appId and appKey to Purchase_.setAppInfo on mPurchase unchanged.
     */
    public void setAppInfo(String appId, String appKey) throws Exception {
        Method method;
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        method = null;
        try {
            method = cls.getDeclaredMethod("setAppInfo", new Class[]{String.class, String.class});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            if(method == null) {
                Log.e("mmstub", "setAppInfo is null");
            }

            method.invoke(Purchase.mPurchase, appId, appKey);
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Three-argument setAppInfo; mode is boxed to Integer for invoke and must match a primitive
     * int parameter.
     */
    public void setAppInfo(String appId, String appKey, int mode) throws Exception {
        Method method;
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        method = null;
        try {
            method = cls.getDeclaredMethod("setAppInfo", new Class[]{String.class, String.class, Integer.TYPE});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            if(method == null) {
                Log.e("mmstub", "setAppInfo is null");
            }

            method.invoke(Purchase.mPurchase, appId, appKey, Integer.valueOf(mode));
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Forwards both timeout values as boxed ints in the order given; their units are those
     * Purchase_.setTimeout defines.
     */
    public void setTimeout(int connectTimeout, int readTimeout) throws Exception {
        Method method;
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        method = null;
        try {
            method = cls.getDeclaredMethod("setTimeout", new Class[]{Integer.TYPE, Integer.TYPE});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            if(method == null) {
                Log.e("mmstub", "query is null");
            }

            method.invoke(Purchase.mPurchase, Integer.valueOf(connectTimeout), Integer.valueOf(readTimeout));
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Forwards unsubscribe for payCode with the listener and returns nothing; an exception thrown
     * inside Purchase_ reaches the caller through the throws clause.
     */
    public void unsubscribe(Context context, String payCode, OnPurchaseListener listener) throws Exception {
        Method method;
        Class cls = null;
        try {
            cls = Class.forName("mm.purchasesdk.Purchase_");
        }
        catch(ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        method = null;
        try {
            method = cls.getDeclaredMethod("unsubscribe", new Class[]{Context.class, String.class, OnPurchaseListener.class});
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            if(method == null) {
                Log.e("mmstub", "unsubscribe is null");
            }

            method.invoke(Purchase.mPurchase, context, payCode, listener);
        }
        catch(IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
    }
}
