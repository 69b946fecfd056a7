/*
 * Fixed order details read by OrderInfoUtil2_0.buildOrderParamMap. money becomes total_amount
 * through Float.toString, so 9.9f is written as 9.9.
 */
package com.brivono.pay.alipay;

/**
 * 一笔订单：标题、金额(元)和描述
 */
public class PayInfo {

    private String subject;
    private float money;
    private String body;

    public PayInfo(String subject, float money, String body) {
        this.subject = subject;
        this.money = money;
        this.body = body;
    }

    public String getSubject() {
        return subject;
    }

    public float getMoney() {
        return money;
    }

    public String getBody() {
        return body;
    }
}
