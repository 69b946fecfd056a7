/*
 * Builds and signs an order string from PayInfo, passes it to the Alipay SDK's PayTask and wraps
 * the returned result map in a PayResult.
 */
package com.brivono.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayManager {

    /**
     * 用于支付宝支付业务的入参 app_id。
     */
    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    /**
     * The order string is the parameter string, then "&", then the signature. payV2 waits for the
     * payment result before returning, which is why PayManager runs this through its deferred
     * manager.
     */
    public PayResult pay(Activity activity, PayInfo payInfo) {
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(payInfo);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        String privateKey = RSA_PRIVATE;
        String sign = OrderInfoUtil2_0.getSign(params, privateKey);
        final String orderInfo = orderParam + "&" + sign;
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);

        PayResult payResult = new PayResult(result);
        return payResult;
    }
}
