/*
 * Keeps three keys from the SDK's result map. A missing key leaves its field null, which toString
 * prints as 'null'. Callers compare getResultStatus as a string.
 */
package com.brivono.pay.alipay;

import java.util.Map;

/**
 * 支付宝payV2的应答，resultStatus为9000表示支付成功
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
