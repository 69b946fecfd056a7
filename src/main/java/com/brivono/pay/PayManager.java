/*
 * Gives callers one entry point for payments that returns a promise instead of blocking. A single
 * shared instance holds one manager per payment method. Each call hands its work to a deferred
 * manager, so the caller attaches callbacks to the returned promise for the outcome.
 */
package com.brivono.pay;

import android.app.Activity;

import com.brivono.pay.alipay.AlipayManager;
import com.brivono.pay.alipay.PayInfo;
import com.brivono.pay.alipay.PayResult;
import com.brivono.pay.weixinpay.WeixinpayManager;

import org.jdeferred.Promise;
import org.jdeferred.android.AndroidDeferredManager;

public class PayManager {

    /**
     * Static, so every instance submits work through the same deferred manager.
     */
    private static final AndroidDeferredManager gDM = new AndroidDeferredManager();

    private AlipayManager alipayManager = new AlipayManager();

    private WeixinpayManager weixinpayManager = new WeixinpayManager();

    static PayManager payManager;

    /**
     * Creates the instance lazily on first call and returns that same one afterwards.
     */
    public static PayManager getInstance() {
        if (payManager == null) {
            payManager = new PayManager();
        }
        return payManager;
    }

    public Promise<PayResult, Throwable, Void> payAlipa(Activity activity, PayInfo payInfo) {
        // The lambda returns a value, so it runs as a callable off the calling thread, and its
        // PayResult resolves the promise; a thrown exception rejects it.
        return gDM.when(() -> alipayManager.pay(activity, payInfo));
    }

    public Promise<Void, Throwable, Void> payWeixin(Activity activity, PayInfo payInfo) {
        return gDM.when(() -> {

        });
    }
}
