package com.brivono.pay.weixinpay;

/**
 * 微信支付(未接入，PayManager.payWeixin为空)
 */
public class WeixinpayManager {
}
